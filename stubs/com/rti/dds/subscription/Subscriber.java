/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.subscription;

import com.rti.dds.topic.Topic;

public class Subscriber {
	public static final Object DATAREADER_QOS_DEFAULT = new Object();

	/**
	 * Ignores qos, listener and mask, which Connext applies.
	 */
	public DataReader create_datareader(Topic topic, Object qos, Object listener, int mask) {
		DataReaderImpl reader = topic.getTypeSupport().create_datareader();
		topic.getReaders().add(reader);
		return reader;
	}
}
