package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

public class DataFormatTypeCode {

    /**
     * Built once during class initialization; building it reads packet_headerTypeCode.VALUE and
     * DDS_SEG_SIZE.VALUE.
     */
    public static final TypeCode VALUE = getTypeCode();

    private static TypeCode getTypeCode() {
        TypeCode tc = null;
        int i = 0;
        // The length must equal the number of members filled in below, or create_struct_tc
        // receives a null slot.
        StructMember sm[] = new StructMember[2];

        sm[i] = new StructMember(
                "pkt_hdr",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                packet_headerTypeCode.VALUE,
                /* member type code */
                0,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;
        // Member ids follow declaration order: 0 for pkt_hdr, 1 for payload. Payload is a
        // fixed-length array of DDS_SEG_SIZE.VALUE chars.
        sm[i] = new StructMember(
                "payload",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                new TypeCode(
                    DDS_SEG_SIZE.VALUE, TypeCode.TC_CHAR),
                /* member type code */
                1,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;

        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "DataFormat",
            ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY,
            sm);

        return tc;
    }

}
