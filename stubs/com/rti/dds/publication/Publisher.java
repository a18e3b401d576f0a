/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.publication;

import com.rti.dds.topic.Topic;

public class Publisher {
	public static final Object DATAWRITER_QOS_DEFAULT = new Object();

	/**
	 * Ignores qos, which Connext applies.
	 */
	public DataWriter create_datawriter(Topic topic, Object qos, DataWriterListener listener, int mask) {
		DataWriterImpl writer = topic.getTypeSupport().create_datawriter(listener, mask);
		writer.m_topic = topic;
		return writer;
	}
}
