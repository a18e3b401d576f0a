/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.topic;

import com.rti.dds.subscription.DataReaderImpl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Topic {
	/* readers per domain, topic name and type, shared by every participant of the domain */
	private static final Map<String, List<DataReaderImpl>> s_keyToReaders = new ConcurrentHashMap<String, List<DataReaderImpl>>();

	private final TypeSupportImpl m_typeSupport;
	private final List<DataReaderImpl> m_readers;

	public Topic(int domainId, String topicName, String typeName, TypeSupportImpl typeSupport) {
		m_typeSupport = typeSupport;
		m_readers = s_keyToReaders.computeIfAbsent(domainId + "/" + topicName + "/" + typeName,
				key -> new CopyOnWriteArrayList<DataReaderImpl>());
	}

	public TypeSupportImpl getTypeSupport() {
		return m_typeSupport;
	}

	public List<DataReaderImpl> getReaders() {
		return m_readers;
	}
}
