/* Stand-in for the RTI Connext DDS Java API, which no registry serves: written from this
 * repository's callers only. Delivery is in-process: see DataWriterImpl. */
package com.rti.dds.subscription;

import com.rti.dds.infrastructure.RETCODE_NO_DATA;
import com.rti.dds.util.LoanableSequence;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DataReaderImpl implements DataReader {
	private final Queue<Object> m_samples = new ConcurrentLinkedQueue<Object>();

	/* called by the writers of the reader's topic */
	public void receive(Object sample) {
		m_samples.offer(sample);
	}

	/* moves up to max_samples received samples into the sequences; throws RETCODE_NO_DATA when there is none */
	protected void take_untyped(LoanableSequence received_data, SampleInfoSeq info_seq, int max_samples,
			int sample_states, int view_states, int instance_states) {
		Object sample = m_samples.poll();
		if (sample == null) {
			throw new RETCODE_NO_DATA();
		}
		while (sample != null) {
			received_data.add(sample);
			SampleInfo info = new SampleInfo();
			info.valid_data = true;
			info_seq.add(info);
			sample = received_data.size() < max_samples ? m_samples.poll() : null;
		}
	}

	protected void return_loan_untyped(LoanableSequence received_data, SampleInfoSeq info_seq) {
		received_data.clear();
		info_seq.clear();
	}
}
