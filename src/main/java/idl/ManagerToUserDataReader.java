/*
 * Typed reader for ManagerToUser samples that narrows the sequence type and forwards to
 * DataReaderImpl.
 */
package idl;

import com.rti.dds.subscription.DataReaderImpl;
import com.rti.dds.subscription.SampleInfoSeq;

public class ManagerToUserDataReader extends DataReaderImpl {

    public void take(ManagerToUserSeq received_data, SampleInfoSeq info_seq, int max_samples,
        int sample_states, int view_states, int instance_states) {

        // Throws RETCODE_NO_DATA when no sample is queued; otherwise takes at most max_samples.
        take_untyped(received_data, info_seq, max_samples, sample_states, view_states, instance_states);
    }

    public void return_loan(ManagerToUserSeq received_data, SampleInfoSeq info_seq) {

        // Empties both sequences after use.
        return_loan_untyped(received_data, info_seq);
    }

}
