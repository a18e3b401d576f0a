package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

/**
 * Builds the runtime type description for CmpAckDataFormat. Member names must equal the Java field
 * names, and member ids must follow the field order.
 */
public class CmpAckDataFormatTypeCode {
    /**
     * Built once, when the class is initialised.
     */
    public static final TypeCode VALUE = getTypeCode();

    private static TypeCode getTypeCode() {

        TypeCode tc = null;
        int i = 0;
        // The array length must equal the number of members added below. Adding a member without
        // enlarging it throws ArrayIndexOutOfBoundsException.
        StructMember sm[] = new StructMember[16];
        sm[i] = new StructMember(
            "usHeadFlag",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT,  /* member type code */
            0,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "usCmdType",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT,  /* member type code */
            1,                   /* member id */
            false);
        ++i;

        // The int[] form declares a fixed array; {64} must match the Java char[64].
        sm[i] = new StructMember(
            "pcUserName",        /* member name */
            false,
            (short)-1,
            false,
            new TypeCode(new int[]{64}, TypeCode.TC_CHAR),  /* member type code */
            2,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "pcSpbId",        /* member name */
            false,
            (short)-1,
            false,
            new TypeCode(new int[]{64}, TypeCode.TC_CHAR),  /* member type code */
            3,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "usSpbIntfIndex",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT,  /* member type code */
            4,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "usWorkMode",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT,  /* member type code */
            5,                   /* member id */
            false);
        ++i;

        // Declared unsigned 32-bit but held in a Java int, so values above 2147483647 appear
        // negative on the Java side.
        sm[i] = new StructMember(
            "uiFirstFrameId",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_ULONG,  /* member type code */
            6,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "uiFetchFrameSum",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_ULONG,  /* member type code */
            7,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "iZDim",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_LONG,  /* member type code */
            8,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "iYDim",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_LONG,  /* member type code */
            9,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "iXDim",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_LONG,  /* member type code */
            10,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "usDataType",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT,  /* member type code */
            11,                   /* member id */
            false);
        ++i;

        // The int form declares a sequence bounded by MAX_FRAME_LEN.VALUE, the same bound used to
        // size the Java CharSeq.
        sm[i] = new StructMember(
            "APDispData",        /* member name */
            false,
            (short)-1,
            false,
            new TypeCode(MAX_FRAME_LEN.VALUE, TypeCode.TC_CHAR),  /* member type code */
            12,                   /* member id */
            false);
        ++i;
        
        // Signed, unlike the other 16-bit members.
        sm[i] = new StructMember(
            "iRetCode",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_SHORT,  /* member type code */
            13,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "pcErrLog",        /* member name */
            false,
            (short)-1,
            false,
            new TypeCode(new int[]{256}, TypeCode.TC_CHAR),  /* member type code */
            14,                   /* member id */
            false);
        ++i;

        sm[i] = new StructMember(
            "usEndFlag",        /* member name */
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT,  /* member type code */
            15,                   /* member id */
            false);
        ++i;

        // The struct name and extensibility kind passed here become part of the type identity
        // published with this description.
        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "CmpAckDataFormat",  /* type name */
            ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY, /* type extensibility kind */
            sm);                 /* members */

        return tc;
    }
}
