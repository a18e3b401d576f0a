package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

public class SpbInfoTypeCode {

    public static final TypeCode VALUE = getTypeCode();

    private static TypeCode getTypeCode() {
        TypeCode tc = null;
        int i = 0;

        StructMember sm[] = new StructMember[13];

        sm[i] = new StructMember(
            "pcSpbId",
            (boolean) false,
            (short) -1,
            (boolean) false,
            new TypeCode(new int[]{64}, TypeCode.TC_CHAR),
            (int) 0,
            false);
        ++i;

        sm[i] = new StructMember(
            "pcVersion",
            (boolean) false,
            (short) -1,
            (boolean) false,
            new TypeCode(new int[]{8}, TypeCode.TC_CHAR),
            (int) 1,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiParaCoreNum",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_USHORT,
            (int) 2,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiSubFuncNum",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_USHORT,
            (int) 3,
            false);
        ++i;

        sm[i] = new StructMember(
            "usFParaNum",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_USHORT,
            (int) 4,
            false);
        ++i;

        sm[i] = new StructMember(
            "usLParaNum",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_USHORT,
            (int) 5,
            false);
        ++i;

        sm[i] = new StructMember(
            "fPara",
            (boolean) false,
            (short) -1,
            (boolean) false,
            new TypeCode(new int[]{20}, TypeCode.TC_FLOAT),
            (int) 6,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiPara",
            (boolean) false,
            (short) -1,
            (boolean) false,
            new TypeCode(new int[]{10}, TypeCode.TC_ULONG),
            (int) 7,
            false);
        ++i;

        sm[i] = new StructMember(
            "iSpbExecStatus",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_LONG,
            (int) 8,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiSpbExecFlag",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_ULONG,
            (int) 9,
            false);
        ++i;

        sm[i] = new StructMember(
            "dSpbExecTime",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_DOUBLE,
            (int) 10,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiExecCnt",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_ULONG,
            (int) 11,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiErrorCnt",
            (boolean) false,
            (short) -1,
            (boolean) false,
            TypeCode.TC_ULONG,
            (int) 12,
            false);
        ++i;

        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "SpbInfo",
            ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY,
            sm);

        return tc;

    }

}
