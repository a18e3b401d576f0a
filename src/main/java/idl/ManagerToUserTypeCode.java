package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

public class ManagerToUserTypeCode {

    public static final TypeCode VALUE = getTypeCode();

    private static TypeCode getTypeCode() {
        TypeCode tc = null;
        int i = 0;
        StructMember sm[] = new StructMember[9];

        sm[i] = new StructMember(
                "uiBegin",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                TypeCode.TC_LONG,
                /* member type code */
                0,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;
        sm[i] = new StructMember(
                "iControl",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                TypeCode.TC_LONG,
                /* member type code */
                1,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;
        sm[i] = new StructMember(
                "iTimeStamp",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                TypeCode.TC_LONG,
                /* member type code */
                2,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;
        sm[i] = new StructMember(
                "cUserName",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                new TypeCode(
                    new int[]{
                        64                    }, TypeCode.TC_CHAR),
                /* member type code */
                3,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;
        sm[i] = new StructMember(
                "cCmpID",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                new TypeCode(
                    new int[]{
                        64                    }, TypeCode.TC_CHAR),
                /* member type code */
                4,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;
        sm[i] = new StructMember(
                "cCmpName",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                new TypeCode(
                    new int[]{
                        64                    }, TypeCode.TC_CHAR),
                /* member type code */
                5,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;
        sm[i] = new StructMember(
                "uiRetCode",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                TypeCode.TC_LONG,
                /* member type code */
                6,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;
        sm[i] = new StructMember(
                "iFileNum",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                TypeCode.TC_LONG,
                /* member type code */
                7,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;
        sm[i] = new StructMember(
                "cFileName",
                /* member name */
                false,
                /* key member? */
                (short) - 1,
                /* unset annotation bit vector */
                false,
                /* has optional annotation? */
                new TypeCode(
                    new int[]{
                        1048576                    }, TypeCode.TC_CHAR),
                /* member type code */
                8,
                /* member id */
                false
                /* is a pointer? */
                );
        ++i;

        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "ManagerToUser",
            ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY,
            sm);

        return tc;
    }

}
