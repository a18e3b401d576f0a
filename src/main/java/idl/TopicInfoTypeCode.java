/*
 * Builds the extensible DDS struct type code for TopicInfo once, at class load, and publishes it
 * as VALUE. The struct has a 32-char fixed array and two unsigned 32-bit counters, with member IDs
 * 0 to 2.
 */
package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

public class TopicInfoTypeCode {

    public static final TypeCode VALUE = getTypeCode();

    private static TypeCode getTypeCode() {
        TypeCode tc = null;
        int i = 0;

        // The length 3 must equal the number of members added below; i ends at 3.
        StructMember sm[] = new StructMember[3];

        sm[i] = new StructMember(
            "pcTopicName",
            false,
            (short) -1,
            false,
            new TypeCode(new int[]{32}, TypeCode.TC_CHAR),
            0,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiTransCnt",
            false,
            (short) -1,
            false,
            TypeCode.TC_ULONG,
            1,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiTransSuccCnt",
            false,
            (short) -1,
            false,
            TypeCode.TC_ULONG,
            2,
            false);
        ++i;

        // No member carries the key flag, so TopicInfo is a keyless type.
        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "TopicInfo",
            ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY,
            sm);

        return tc;

    }

}
