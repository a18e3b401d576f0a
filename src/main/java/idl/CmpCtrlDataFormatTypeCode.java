/*
 * Builds the runtime type description of the CmpCtrlDataFormat struct once, when the class is
 * initialised, and exposes it as VALUE. The type has twelve members in a fixed order. Each member
 * is an unsigned short, a 32-bit long or a fixed 64-element char array. Each member is placed into
 * one array through a shared index, and the array is then handed to the library's type-code
 * factory as an extensible struct.
 */
package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

public class CmpCtrlDataFormatTypeCode {

    /**
     * Initialised by the static call below, so VALUE is ready before any other code can read this
     * class.
     */
    public static final TypeCode VALUE = getTypeCode();
    private static TypeCode getTypeCode() {
        TypeCode tc = null;
        int i = 0;
        // The array length must equal the number of members filled in below. Adding a member
        // without enlarging the array fails with ArrayIndexOutOfBoundsException at the
        // twelfth-plus-one assignment.
        StructMember sm[]  = new StructMember[12];        /* usHeadFlag */
        // The integer argument before the final false counts up from 0 with each member's
        // position. It runs 0 to 11 here and must stay in step when members are added or
        // reordered.
        sm[i] = new StructMember(
            "usHeadFlag",
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT, 
            0, 
            false);
        // Each member is written at the current index and then i advances, so the order of these
        // blocks is the order of members in the type.
        ++i;        /* usCmdType */
        sm[i] = new StructMember(
            "usCmdType",
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT, 
            1, 
            false);
        ++i;        /* pcUserName */
        // A one-dimensional array type of 64 TC_CHAR elements, not a string type, so the length is
        // fixed rather than bounded.
        sm[i] = new StructMember(
            "pcUserName",
            false,
            (short)-1,
            false,
            new TypeCode(new int[]{64}, TypeCode.TC_CHAR),
            2, 
            false);
        ++i;        /* pcSpbId */
        sm[i] = new StructMember(
            "pcSpbId",
            false,
            (short)-1,
            false,
            new TypeCode(new int[]{64}, TypeCode.TC_CHAR),
            3, 
            false);
        ++i;        /* usSpbIntfIndex */
        sm[i] = new StructMember(
            "usSpbIntfIndex",
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT, 
            4, 
            false);
        ++i;        /* usWorkMode */
        sm[i] = new StructMember(
            "usWorkMode",
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT, 
            5, 
            false);
        // TC_LONG is the IDL 32-bit signed integer, unlike the TC_USHORT members above.
        ++i;        /* iFirstFrameId */
        sm[i] = new StructMember(
            "iFirstFrameId",
            false,
            (short)-1,
            false,
            TypeCode.TC_LONG, 
            6, 
            false);
        ++i;        /* iFetchFrameSum */
        sm[i] = new StructMember(
            "iFetchFrameSum",
            false,
            (short)-1,
            false,
            TypeCode.TC_LONG, 
            7, 
            false);
        ++i;        /* iZDim */
        sm[i] = new StructMember(
            "iZDim",
            false,
            (short)-1,
            false,
            TypeCode.TC_LONG, 
            8, 
            false);
        ++i;        /* iYDim */
        sm[i] = new StructMember(
            "iYDim",
            false,
            (short)-1,
            false,
            TypeCode.TC_LONG, 
            9, 
            false);
        ++i;        /* iXDim */
        sm[i] = new StructMember(
            "iXDim",
            false,
            (short)-1,
            false,
            TypeCode.TC_LONG, 
            10, 
            false);
        ++i;        /* usEndFlag */
        sm[i] = new StructMember(
            "usEndFlag",
            false,
            (short)-1,
            false,
            TypeCode.TC_USHORT, 
            11, 
            false);
        // After this increment i equals 12, the count of filled slots, although only the full
        // array is passed on.
        ++i;
        // Extensible kind lets peers whose struct adds members at the end still exchange data
        // under the XTypes rules.
        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "CmpCtrlDataFormat",
            ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY, 
            sm);
        return tc;
    }
}
