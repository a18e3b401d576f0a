/*
 * Builds, once at class load, the DDS type description of a struct named "CmpMoniDataFormat" with
 * 25 members in a fixed order. Each member is a name, a type code and an integer that counts 0 to
 * 24 along its array position. The nested member types come from TopicInfoTypeCode.VALUE and
 * SpbInfoTypeCode.VALUE, so those classes are initialised first. The order and types here must
 * line up with the matching Java data class for serialisation to agree.
 */
package idl;

import com.rti.dds.typecode.ExtensibilityKind;
import com.rti.dds.typecode.StructMember;
import com.rti.dds.typecode.TypeCode;
import com.rti.dds.typecode.TypeCodeFactory;

//----------------------------------------------------------------------
// Type Code
//----------------------------------------------------------------------
public class CmpMoniDataFormatTypeCode {

	/**
	 * Computed by the static initializer the first time the class is used; every later reader gets
	 * the same TypeCode object.
	 */
	public static final TypeCode VALUE = getTypeCode();

	private static TypeCode getTypeCode() {
		TypeCode tc = null;
		int i = 0;
		// The length must equal the number of sm[i] assignments below (25); adding a member
		// without raising it throws ArrayIndexOutOfBoundsException.
		StructMember sm[] = new StructMember[25];

		sm[i] = new StructMember(
			"usHeadFlag",
			false, (short)-1, false,
			TypeCode.TC_USHORT, 
			0, false);
		++i;

		// An int[] of dimensions gives a fixed-length array type: here exactly 32 chars, the same
		// shape used for the other two text members.
		sm[i] = new StructMember(
			"pcLocalIP",
			false, (short)-1, false,
			new TypeCode(new int[]{ 32 }, TypeCode.TC_CHAR), 
			1, false);
		++i;

		sm[i] = new StructMember(
			"pcCmpName",
			false, (short)-1, false,
			new TypeCode(new int[]{ 32 }, TypeCode.TC_CHAR), 
			2, false);
		++i;

		sm[i] = new StructMember(
			"pcCmpSID",
			false, (short)-1, false,
			new TypeCode(new int[]{ 32 }, TypeCode.TC_CHAR), 
			3, false);
		++i;

		sm[i] = new StructMember(
			"uiInitStatus",
			false, (short)-1, false,
			TypeCode.TC_LONG, 
			4, false);
		++i;

		sm[i] = new StructMember(
			"uiInitFlag",
			false, (short)-1, false,
			TypeCode.TC_ULONG, 
			5, false);
		++i;

		sm[i] = new StructMember(
			"uiBak",
			false, (short)-1, false,
			TypeCode.TC_ULONG, 
			6, false);
		++i;

		sm[i] = new StructMember(
			"iCmpExecStatus",
			false, (short)-1, false,
			TypeCode.TC_LONG, 
			7, false);
		++i;

		sm[i] = new StructMember(
			"uiCmpExecFlag",
			false, (short)-1, false,
			TypeCode.TC_ULONG, 
			8, false);
		++i;

		sm[i] = new StructMember(
			"dCmpExecTime",
			false, (short)-1, false,
			TypeCode.TC_DOUBLE, 
			9, false);
		++i;

		sm[i] = new StructMember(
			"iTimeOutFlag",
			false, (short)-1, false,
			TypeCode.TC_LONG, 
			10, false);
		++i;

		sm[i] = new StructMember(
			"uiFrameID",
			false, (short)-1, false,
			TypeCode.TC_ULONG, 
			11, false);
		++i;

		sm[i] = new StructMember(
			"uiFrameLen",
			false, (short)-1, false,
			TypeCode.TC_ULONG, 
			12, false);
		++i;

		sm[i] = new StructMember(
			"usWorkMode",
			false, (short)-1, false,
			TypeCode.TC_USHORT, 
			13, false);
		++i;

		sm[i] = new StructMember(
			"uiSpbNum",
			false, (short)-1, false,
			TypeCode.TC_ULONG, 
			14, false);
		++i;

		sm[i] = new StructMember(
			"uiExecCnt",
			false, (short)-1, false,
			TypeCode.TC_ULONG, 
			15, false);
		++i;

		sm[i] = new StructMember(
			"uiExecErrorCnt",
			false, (short)-1, false,
			TypeCode.TC_ULONG, 
			16, false);
		++i;

		sm[i] = new StructMember(
			"uiErrorFrameID",
			false, (short)-1, false,
			TypeCode.TC_ULONG, 
			17, false);
		++i;

		sm[i] = new StructMember(
			"uiExecSuccCnt",
			false, (short)-1, false,
			TypeCode.TC_ULONG, 
			18, false);
		++i;

		sm[i] = new StructMember(
			"usSubTopicSum",
			false, (short)-1, false,
			TypeCode.TC_USHORT, 
			19, false);
		++i;

		sm[i] = new StructMember(
			"usPubTopicSum",
			false, (short)-1, false,
			TypeCode.TC_USHORT, 
			20, false);
		++i;

		// A fixed array of 10 nested TopicInfo structs; st_PubTopic below uses the same shape.
		sm[i] = new StructMember(
			"st_SubTopic",
			false, (short)-1, false,
			new TypeCode(new int[]{ 10 }, TopicInfoTypeCode.VALUE), 
			21, false);
		++i;

		sm[i] = new StructMember(
			"st_PubTopic",
			false, (short)-1, false,
			new TypeCode(new int[]{ 10 }, TopicInfoTypeCode.VALUE), 
			22, false);
		++i;

		// A plain int bound rather than an int[] of dimensions, so this is a sequence of at most
		// 100 SpbInfo elements rather than a fixed array.
		sm[i] = new StructMember(
			"st_Spb",
			false, (short)-1, false,
			new TypeCode(100, SpbInfoTypeCode.VALUE), 
			23, false);
		++i;

		sm[i] = new StructMember(
			"usEndFlag",
			false, (short)-1, false,
			TypeCode.TC_USHORT, 
			24, false);
		++i;

		// The name string given here is the type name registered with DDS, and extensible
		// extensibility is chosen for the struct.
		tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
			"CmpMoniDataFormat", ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY , sm);

		return tc;
	}

}
