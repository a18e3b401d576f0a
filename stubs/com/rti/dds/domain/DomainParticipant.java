/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.domain;

import com.rti.dds.publication.Publisher;
import com.rti.dds.subscription.Subscriber;
import com.rti.dds.topic.Topic;
import com.rti.dds.topic.TypeSupportImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DomainParticipant {
	public static final Object PUBLISHER_QOS_DEFAULT = new Object();
	public static final Object SUBSCRIBER_QOS_DEFAULT = new Object();
	public static final Object TOPIC_QOS_DEFAULT = new Object();

	private final int m_domainId;
	private final Map<String, TypeSupportImpl> m_typeNameToSupport = new ConcurrentHashMap<String, TypeSupportImpl>();

	/**
	 * The domain id is kept only to key each Topic's readers; Connext joins a network domain.
	 */
	DomainParticipant(int domainId) {
		m_domainId = domainId;
	}

	/* called by the TypeSupport's register_type */
	public void register_type(String typeName, TypeSupportImpl typeSupport) {
		m_typeNameToSupport.put(typeName, typeSupport);
	}

	/* null when the type was not registered with this participant */
	public Topic create_topic(String topicName, String typeName, Object qos, Object listener, int mask) {
		TypeSupportImpl typeSupport = m_typeNameToSupport.get(typeName);
		if (typeSupport == null) {
			return null;
		}
		return new Topic(m_domainId, topicName, typeName, typeSupport);
	}

	/**
	 * Ignores qos, listener and mask, which Connext applies.
	 */
	public Publisher create_publisher(Object qos, Object listener, int mask) {
		return new Publisher();
	}

	public Subscriber create_subscriber(Object qos, Object listener, int mask) {
		return new Subscriber();
	}
}
