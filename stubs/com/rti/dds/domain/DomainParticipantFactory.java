/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.domain;

public class DomainParticipantFactory {
	public static final DomainParticipantFactory TheParticipantFactory = new DomainParticipantFactory();
	public static final Object PARTICIPANT_QOS_DEFAULT = new Object();

	/**
	 * Ignores qos, listener and mask, which Connext applies.
	 */
	public DomainParticipant create_participant(int domainId, Object qos, Object listener, int mask) {
		return new DomainParticipant(domainId);
	}
}
