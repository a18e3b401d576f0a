/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.subscription;

import com.rti.dds.util.LoanableSequence;

public final class SampleInfoSeq extends LoanableSequence {
	private static final long serialVersionUID = 1L;

	public SampleInfoSeq() {
		super(SampleInfo.class);
	}
}
