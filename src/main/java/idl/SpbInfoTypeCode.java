/*
 * Builds the DDS type description of the SpbInfo struct once, when the class loads. Thirteen
 * members are described in order, each with a name, a type and a member ID from 0 to 12, and are
 * combined into one extensible struct type code. The result is exposed as a constant, so every
 * user shares the same TypeCode object.
 */
package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

public class SpbInfoTypeCode {

    /**
     * Set by a static initialiser, so getTypeCode runs exactly once, on first use of the class. An
     * exception thrown there surfaces as ExceptionInInitializerError.
     */
    public static final TypeCode VALUE = getTypeCode();

    private static TypeCode getTypeCode() {
        TypeCode tc = null;
        int i = 0;

        // The array length must equal the number of members added below. One member too many
        // throws ArrayIndexOutOfBoundsException, and too few leaves null slots that are handed to
        // the factory.
        StructMember sm[] = new StructMember[13];

        // The arguments are name, pointer flag, bit count (-1 means not a bit field), key flag,
        // type, member ID and optional flag. This member is a fixed array of 64 chars, not a
        // variable-length string.
        sm[i] = new StructMember(
            "pcSpbId",
            false,
            (short) -1,
            false,
            new TypeCode(new int[]{64}, TypeCode.TC_CHAR),
            0,
            false);
        // i is the next free slot. After the thirteenth member it reaches 13, which matches the
        // array length.
        ++i;

        sm[i] = new StructMember(
            "pcVersion",
            false,
            (short) -1,
            false,
            new TypeCode(new int[]{8}, TypeCode.TC_CHAR),
            1,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiParaCoreNum",
            false,
            (short) -1,
            false,
            TypeCode.TC_USHORT,
            2,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiSubFuncNum",
            false,
            (short) -1,
            false,
            TypeCode.TC_USHORT,
            3,
            false);
        ++i;

        sm[i] = new StructMember(
            "usFParaNum",
            false,
            (short) -1,
            false,
            TypeCode.TC_USHORT,
            4,
            false);
        ++i;

        sm[i] = new StructMember(
            "usLParaNum",
            false,
            (short) -1,
            false,
            TypeCode.TC_USHORT,
            5,
            false);
        ++i;

        // A fixed-length array: all 20 floats here, and all 10 unsigned longs in the next member,
        // are part of every sample.
        sm[i] = new StructMember(
            "fPara",
            false,
            (short) -1,
            false,
            new TypeCode(new int[]{20}, TypeCode.TC_FLOAT),
            6,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiPara",
            false,
            (short) -1,
            false,
            new TypeCode(new int[]{10}, TypeCode.TC_ULONG),
            7,
            false);
        ++i;

        // The only signed integer member; the counts, flags and numbers around it are unsigned.
        sm[i] = new StructMember(
            "iSpbExecStatus",
            false,
            (short) -1,
            false,
            TypeCode.TC_LONG,
            8,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiSpbExecFlag",
            false,
            (short) -1,
            false,
            TypeCode.TC_ULONG,
            9,
            false);
        ++i;

        sm[i] = new StructMember(
            "dSpbExecTime",
            false,
            (short) -1,
            false,
            TypeCode.TC_DOUBLE,
            10,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiExecCnt",
            false,
            (short) -1,
            false,
            TypeCode.TC_ULONG,
            11,
            false);
        ++i;

        sm[i] = new StructMember(
            "uiErrorCnt",
            false,
            (short) -1,
            false,
            TypeCode.TC_ULONG,
            12,
            false);
        ++i;

        // Extensible kind lets a later form of the type append members and still match this one.
        // Because no member sets the key flag, the type is keyless.
        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "SpbInfo",
            ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY,
            sm);

        return tc;

    }

}
