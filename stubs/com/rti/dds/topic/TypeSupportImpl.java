/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.topic;

import com.rti.dds.publication.DataWriterImpl;
import com.rti.dds.publication.DataWriterListener;
import com.rti.dds.subscription.DataReaderImpl;

/* Each generated type's TypeSupport creates its samples, typed writers and typed readers. */
public abstract class TypeSupportImpl {
	public abstract Object create_data();

	public abstract DataWriterImpl create_datawriter(DataWriterListener listener, int mask);

	public abstract DataReaderImpl create_datareader();
}
