/*
 * Type support for CmpSigProcDataFormat. One shared instance is registered with a participant
 * under a caller-chosen name, and it is then used to make blank samples, writers and readers of
 * this type. Writers call create_data to build each per-reader copy of a written sample.
 */
package idl;

import com.rti.dds.domain.DomainParticipant;
import com.rti.dds.publication.DataWriterImpl;
import com.rti.dds.publication.DataWriterListener;
import com.rti.dds.subscription.DataReaderImpl;
import com.rti.dds.topic.TypeSupportImpl;

public class CmpSigProcDataFormatTypeSupport extends TypeSupportImpl {

    private static final CmpSigProcDataFormatTypeSupport m_instance = new CmpSigProcDataFormatTypeSupport();

    public static String get_type_name() {
        return "CmpSigProcDataFormat";
    }

    public static void register_type(DomainParticipant participant, String type_name) {
        // Every registration passes the same m_instance, whatever type_name is given.
        participant.register_type(type_name, m_instance);
    }

    public Object create_data() {
        return new CmpSigProcDataFormat();
    }

    public DataWriterImpl create_datawriter(DataWriterListener listener, int mask) {
        // The native writer handle is 0, and the writer keeps this instance so it can create
        // sample copies.
        return new CmpSigProcDataFormatDataWriter(0, listener, mask, this);
    }

    public DataReaderImpl create_datareader() {
        return new CmpSigProcDataFormatDataReader();
    }

}
