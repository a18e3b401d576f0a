/*
 * Builds the runtime type description of the packet_header struct once, when the class is
 * initialized, and exposes it as VALUE. getTypeCode fills a six-slot StructMember array in
 * declaration order and passes it to the shared TypeCodeFactory. The factory returns an extensible
 * struct type named packet_header.
 */
package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

public class packet_headerTypeCode {
    /**
     * getTypeCode runs only once, during class initialization; the partitions member reads
     * DDS_NPART_MAX.VALUE and DDS_PART_LEN.VALUE during that call.
     */
    public static final com.rti.dds.typecode.TypeCode VALUE = getTypeCode();

    private static com.rti.dds.typecode.TypeCode getTypeCode() {
        com.rti.dds.typecode.TypeCode tc = null;
        int i = 0;

        // The array size must equal the number of members added: six slots are filled and i ends
        // at 6.
        StructMember sm[] = new StructMember[6];

        // The literal after each type code is the member ID; the IDs run from 0 to 5 and match
        // each member's slot in sm.
        sm[i] = new StructMember(
            "pkt_id",
            false,
            (short)-1,
            false,
            com.rti.dds.typecode.TypeCode.TC_LONG, 
            0,
            false);
        i++;

        sm[i] = new StructMember(
            "rtcl_pub_id",
            false,
            (short)-1,
            false,
            com.rti.dds.typecode.TypeCode.TC_LONG, 
            1,
            false);
        i++;

        sm[i] = new StructMember(
            "seg_id",
            false,
            (short)-1,
            false,
            com.rti.dds.typecode.TypeCode.TC_LONG, 
            2,
            false);
        i++;

        sm[i] = new StructMember(
            "pkt_len",
            false,
            (short)-1,
            false,
            com.rti.dds.typecode.TypeCode.TC_LONG, 
            3,
            false);
        i++;

        // partitions is a two-dimensional char array of DDS_NPART_MAX by DDS_PART_LEN; npartitions
        // is a separate long member.
        sm[i] = new StructMember(
            "partitions",
            false,
            (short)-1,
            false,
            new TypeCode(
                new int[] {
                    DDS_NPART_MAX.VALUE, DDS_PART_LEN.VALUE },
                com.rti.dds.typecode.TypeCode.TC_CHAR),
            4,
            false);
        i++;

        sm[i] = new StructMember(
            "npartitions",
            false,
            (short)-1,
            false,
            com.rti.dds.typecode.TypeCode.TC_LONG, 
            5,
            false);
        i++;
        // Members reach create_struct_tc in the same order they sit in sm.
        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc("packet_header",
                                                                 ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY,
                                                                 sm);

        return tc;
    }
}
