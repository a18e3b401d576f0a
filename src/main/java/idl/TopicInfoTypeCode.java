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

        StructMember sm[] = new StructMember[3];

        sm[i] = new StructMember(
            "pcTopicName",
            (boolean) false,
            (short) -1,
            (boolean) false,
            new TypeCode(new int[]{32}, TypeCode.TC_CHAR),
            (int) 0,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiTransCnt",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_ULONG,
            (int) 1,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiTransSuccCnt",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_ULONG,
            (int) 2,
            false);
        ++i;

        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "TopicInfo",
            ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY,
            sm);

        return tc;

    }

}
