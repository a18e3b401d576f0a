/*
 * Typed reader for CmpSigProcDataFormat samples; both methods only narrow the sequence type and
 * forward to the untyped DataReaderImpl methods.
 */
package idl;

import com.rti.dds.subscription.DataReaderImpl;
import com.rti.dds.subscription.SampleInfoSeq;

public class CmpSigProcDataFormatDataReader extends DataReaderImpl {

    public void take(CmpSigProcDataFormatSeq received_data, SampleInfoSeq info_seq, int max_samples,
        int sample_states, int view_states, int instance_states) {

        // Moves up to max_samples queued samples into the sequences and throws RETCODE_NO_DATA
        // when none are queued.
        take_untyped(received_data, info_seq, max_samples, sample_states, view_states, instance_states);
    }

    public void return_loan(CmpSigProcDataFormatSeq received_data, SampleInfoSeq info_seq) {

        // Clears both sequences, so call it only after the taken samples have been read.
        return_loan_untyped(received_data, info_seq);
    }

}
