/*
 * Builds, once at class load, the middleware type description of the UserToManager record: a
 * struct named UserToManager, marked extensible, with 17 members whose names, order and types
 * mirror the fields of UserToManager. The int fields map to TC_LONG, fNeedMem maps to TC_FLOAT,
 * and each char array maps to a one-dimensional char array type of the same length.
 */
package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

public class UserToManagerTypeCode {

    /**
     * Set from getTypeCode when the class is first initialized, so every use shares this one
     * TypeCode instance.
     */
    public static final TypeCode VALUE = getTypeCode();

    private static TypeCode getTypeCode() {

        TypeCode tc = null;        
        int i = 0;

        // The array length 17 must equal the number of members added below; i indexes the next
        // free slot and ends at 17.
        StructMember sm[] = new StructMember[17];

        // Every member gets the same three middle arguments and a final false. The number after
        // the type is the member id, assigned 0 to 16 in the same order as the fields of
        // UserToManager.
        sm[i] = new StructMember(
            "uiBegin",
            false, (short)-1, false,
            TypeCode.TC_LONG,
            0, false);
        i++;
        sm[i] = new StructMember(
            "iControl",
            false, (short)-1, false,
            TypeCode.TC_LONG,
            1, false);
        i++;
        sm[i] = new StructMember(
            "iTimeStamp",
            false, (short)-1, false,
            TypeCode.TC_LONG,
            2, false);
        i++;
        // An array TypeCode is built from a list of dimensions and an element kind; {64} gives one
        // dimension of 64 chars, the length UserToManager allocates for this field.
        sm[i] = new StructMember(
            "cUserName",
            false, (short)-1, false,
            new TypeCode(new int[] {64},
                TypeCode.TC_CHAR),
            3, false);
        i++;
        sm[i] = new StructMember(
            "cCmpID",
            false, (short)-1, false,
            new TypeCode(new int[] {64},
                TypeCode.TC_CHAR),
            4, false);
        i++;
        sm[i] = new StructMember(
            "cCmpName",
            false, (short)-1, false,
            new TypeCode(new int[] {64},
                TypeCode.TC_CHAR),
            5, false);
        i++;
        sm[i] = new StructMember(
            "cExecCmpName",
            false, (short)-1, false,
            new TypeCode(new int[] {64},
                TypeCode.TC_CHAR),
            6, false);
        i++;
        sm[i] = new StructMember(
            "iLeastCoreNum",
            false, (short)-1, false,
            TypeCode.TC_LONG,
            7, false);
        i++;
        sm[i] = new StructMember(
            "iBestCoreNum",
            false, (short)-1, false,
            TypeCode.TC_LONG,
            8, false);
        i++;
        sm[i] = new StructMember(
            "fNeedMem",
            false, (short)-1, false,
            TypeCode.TC_FLOAT,
            9, false);
        i++;
        sm[i] = new StructMember(
            "cExecFileName",
            false, (short)-1, false,
            new TypeCode(new int[] {256},
                TypeCode.TC_CHAR),
            10, false);
        i++;
        sm[i] = new StructMember(
            "cUploadFilePath",
            false, (short)-1, false,
            new TypeCode(new int[] {256},
                TypeCode.TC_CHAR),
            11, false);
        i++;
        sm[i] = new StructMember(
            "cUploadFileName",
            false, (short)-1, false,
            new TypeCode(new int[] {256},
                TypeCode.TC_CHAR),
            12, false);
        i++;
        sm[i] = new StructMember(
            "iFileNum",
            false, (short)-1, false,
            TypeCode.TC_LONG,
            13, false);
        i++;
        sm[i] = new StructMember(
            "iFileSize",
            false, (short)-1, false,
            TypeCode.TC_LONG,
            14, false);
        i++;
        sm[i] = new StructMember(
            "iFileId",
            false, (short)-1, false,
            TypeCode.TC_LONG,
            15, false);
        i++;
        // This 1048576 matches both the allocation of cFileName and the loop bounds in
        // UserToManager, whose methods assume the declared size.
        sm[i] = new StructMember(
            "cFileName",
            false, (short)-1, false,
            new TypeCode(new int[] {1048576},
                TypeCode.TC_CHAR),
            16, false);
        i++;

        // Combines all 17 members, in array order, into one struct type named UserToManager and
        // marked extensible.
        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "UserToManager",
            ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY,
            sm);

        return tc;
    }
}
