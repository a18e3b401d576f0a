/*
 * Holds one signal-processing record as two fixed-size arrays, 512 ints and 4,194,304 shorts, and
 * supplies the value operations DDS data types need. create() builds a zeroed instance, copy_from
 * copies element by element from another instance, and equals, hashCode and toString walk every
 * element. All loops hard-code the same lengths as the field initializers, so the array sizes must
 * stay in step with them and with the type code.
 */
package idl;

import com.rti.dds.cdr.CdrHelper;
import com.rti.dds.infrastructure.Copyable;

import java.io.Serializable;

//----------------------------------------------------------------------
// Non-Inherited Fields
//----------------------------------------------------------------------
public class CmpSigProcDataFormat implements Copyable, Serializable{
	public int[] SysCtrlTable= new int[512];

	/**
	 * 4,194,304 shorts take 8,388,608 bytes, allocated with every instance, including those made
	 * by create() or the copy constructor.
	 */
	public short[] usSigProcData= new short[4194304];

	// --- Constructors: -----------------------------------------------

	public CmpSigProcDataFormat() {

	}
	public CmpSigProcDataFormat (CmpSigProcDataFormat other) {

		this();
		copy_from(other);
	}

	public static Object create() {

		CmpSigProcDataFormat self;
		self = new  CmpSigProcDataFormat();
		self.clear();
		return self;
	}

	public void clear() {

		// Loop bounds are literals, not array lengths, so they assume both arrays keep their
		// declared sizes.
		for (int i = 0; i < 512; i++) {
			SysCtrlTable[i] = 0;
		}
		for (int i = 0; i < 4194304; i++) {
			usSigProcData[i] = 0;
		}
	}

	// -- Both equals and hashCode required --

	public boolean equals(Object o) {

		if (o == null) {
			return false;
		}

		// Comparing classes exactly means an instance of a subclass never equals an instance of
		// this class.
		if(getClass() != o.getClass()) {
			return false;
		}

		CmpSigProcDataFormat otherObj = (CmpSigProcDataFormat)o;

		for(int i = 0; i < 512; i++) {
			if(SysCtrlTable[i] != otherObj.SysCtrlTable[i]) {
				return false;
			}
		}
		for(int i = 0; i < 4194304; i++) {
			if(usSigProcData[i] != otherObj.usSigProcData[i]) {
				return false;
			}
		}

		return true;
	}

	public int hashCode() {

		int __result = 0;

		for(int i = 0; i < 512; i++) {
			// A plain sum that wraps on overflow; for example SysCtrlTable {1, 2, 0, ...} with
			// all-zero data gives 3. Equal objects therefore always hash equal.
			__result += (int) SysCtrlTable[i];
		}

		for(int i = 0; i < 4194304; i++) {
			__result += (int) usSigProcData[i];
		}

		return __result;
	}

	// --- Copyable: ---------------------------------------------------

	public Object copy_from(Object src) {

		// A src of another type throws ClassCastException here.
		CmpSigProcDataFormat typedSrc = (CmpSigProcDataFormat) src;
		CmpSigProcDataFormat typedDst = this;

		// Copies the source's full length, so the destination array must be at least that long.
		System.arraycopy(typedSrc.SysCtrlTable,0,typedDst.SysCtrlTable,0,typedSrc.SysCtrlTable.length);

		System.arraycopy(typedSrc.usSigProcData,0,typedDst.usSigProcData,0,typedSrc.usSigProcData.length);

		// Returns this so callers such as the sequence class can store the result directly.
		return this;
	}

	// --- ToString: --------------------------------------------------

	public String toString(){

		return toString("", 0);
	}

	public String toString(String desc, int indent) {

		StringBuffer strBuffer = new StringBuffer();          
		// A null desc drops the heading line; field lines are always indented one level deeper
		// than indent.
		if (desc != null) {
			CdrHelper.printIndent(strBuffer, indent);
			strBuffer.append(desc).append(":\n");
		}

		CdrHelper.printIndent(strBuffer, indent+1);            
		strBuffer.append("SysCtrlTable: ");
		for(int _i0=0; _i0< 512; ++_i0) {
			// Every element, the last included, is followed by ", ".
			strBuffer.append(SysCtrlTable[_i0]).append(", ");
		}
		strBuffer.append("\n");
		CdrHelper.printIndent(strBuffer, indent+1);            
		strBuffer.append("usSigProcData: ");
		for(int _i0=0; _i0< 4194304; ++_i0) {
			strBuffer.append(usSigProcData[_i0]).append(", ");
		}
		strBuffer.append("\n");      

		return strBuffer.toString();
	}

}
