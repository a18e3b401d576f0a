/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.infrastructure;

/* take() finds no sample */
public class RETCODE_NO_DATA extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
