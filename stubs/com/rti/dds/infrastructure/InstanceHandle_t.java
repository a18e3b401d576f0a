/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.infrastructure;

public class InstanceHandle_t {
	public static final InstanceHandle_t HANDLE_NIL = new InstanceHandle_t();
}
