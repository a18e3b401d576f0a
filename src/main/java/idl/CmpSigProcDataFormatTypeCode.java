/*
 * Builds, once at class load, the DDS struct type "CmpSigProcDataFormat": a fixed array of 512
 * 32-bit integers followed by a fixed array of 4,194,304 unsigned shorts. Names, order and lengths
 * must match the fields and literal loop bounds of the CmpSigProcDataFormat class.
 */
package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

//----------------------------------------------------------------------
// Type Code
//----------------------------------------------------------------------
public class CmpSigProcDataFormatTypeCode {

	public static final TypeCode VALUE = getTypeCode();

	private static TypeCode getTypeCode() {
		TypeCode tc = null;
		int i = 0;
		// Must equal the number of members assigned below, two here.
		StructMember sm[] = new StructMember[2];

		sm[i] = new StructMember(
			"SysCtrlTable",
			false, (short)-1, false,
			new TypeCode(new int[]{512}, TypeCode.TC_LONG),
			0, false);
		++i;

		sm[i] = new StructMember(
			"usSigProcData",
			false, (short)-1, false,
			new TypeCode(new int[]{4194304}, TypeCode.TC_USHORT),
			1, false);
		++i;

		tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
			"CmpSigProcDataFormat", ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY, sm);

		return tc;
	}

}
