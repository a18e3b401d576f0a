/*
 * Type support for DataFormat, built the same way as the other type supports. A single static
 * instance is registered under a given name and creates blank DataFormat samples,
 * DataFormatDataWriter and DataFormatDataReader objects. Writers use create_data to copy each
 * sample once per reader.
 */
package idl;

import com.rti.dds.domain.DomainParticipant;
import com.rti.dds.publication.DataWriterImpl;
import com.rti.dds.publication.DataWriterListener;
import com.rti.dds.subscription.DataReaderImpl;
import com.rti.dds.topic.TypeSupportImpl;

public class DataFormatTypeSupport extends TypeSupportImpl {

    private static final DataFormatTypeSupport m_instance = new DataFormatTypeSupport();

    public static String get_type_name() {
        return "DataFormat";
    }

    public static void register_type(DomainParticipant participant, String type_name) {
        // All participants share m_instance, so registering under several names still uses one
        // factory.
        participant.register_type(type_name, m_instance);
    }

    public Object create_data() {
        return new DataFormat();
    }

    public DataWriterImpl create_datawriter(DataWriterListener listener, int mask) {
        // The writer gets native handle 0 and this instance for copying samples.
        return new DataFormatDataWriter(0, listener, mask, this);
    }

    public DataReaderImpl create_datareader() {
        return new DataFormatDataReader();
    }

}
