/*
 * Carries a packet header plus a char payload and supplies the value operations a DDS data type
 * needs. Both fields are created with the object; clear, equals, hashCode and toString delegate to
 * the header and the payload sequence, and copy_from copies both into this object. create()
 * returns a cleared instance.
 */
package idl;

import com.rti.dds.cdr.CdrHelper;
import com.rti.dds.infrastructure.CharSeq;
import com.rti.dds.infrastructure.Copyable;

import java.io.Serializable;

//----------------------------------------------------------------------
// Non-Inherited Fields
//----------------------------------------------------------------------
public class DataFormat implements Copyable, Serializable{
	/**
	 * Built through packet_header.create(), so the header starts out cleared.
	 */
	public packet_header pkt_hdr= (packet_header) packet_header.create();

	/**
	 * The constructor argument is the sequence's initial capacity, not its length; the payload
	 * starts empty.
	 */
	public CharSeq payload= new CharSeq(DDS_SEG_SIZE.VALUE);

	// --- Constructors: -----------------------------------------------

	public DataFormat() {

	}
	public DataFormat (DataFormat other) {

		this();
		copy_from(other);
	}

	public static Object create() {

		DataFormat self;
		self = new  DataFormat();
		self.clear();
		return self;
	}

	public void clear() {

		// The null checks allow for either field having been replaced with null through its public
		// reference.
		if (pkt_hdr != null) {
			pkt_hdr.clear();
		}
		if (payload != null) {
			payload.clear();
		}
	}

	// -- Both equals and hashCode required --

	public boolean equals(Object o) {

		if (o == null) {
			return false;
		}

		if(getClass() != o.getClass()) {
			return false;
		}

		DataFormat otherObj = (DataFormat)o;

		if(!pkt_hdr.equals(otherObj.pkt_hdr)) {
			return false;
		}
		if(!payload.equals(otherObj.payload)) {
			return false;
		}

		return true;
	}

	public int hashCode() {

		int __result = 0;

		// The sum of both parts' hashes, so objects that are equal field by field hash alike.
		__result += pkt_hdr.hashCode();

		__result += payload.hashCode();

		return __result;
	}

	// --- Copyable: ---------------------------------------------------

	public Object copy_from(Object src) {

		DataFormat typedSrc = (DataFormat) src;
		DataFormat typedDst = this;

		// The header keeps whatever object its copy_from returns, while the payload is copied into
		// its existing sequence.
		typedDst.pkt_hdr = (packet_header)typedDst.pkt_hdr.copy_from(typedSrc.pkt_hdr);

		typedDst.payload.copy_from(typedSrc.payload);

		return this;
	}

	// --- ToString: --------------------------------------------------

	public String toString(){

		return toString("", 0);
	}

	public String toString(String desc, int indent) {

		StringBuffer strBuffer = new StringBuffer();          
		if (desc != null) {
			CdrHelper.printIndent(strBuffer, indent);
			strBuffer.append(desc).append(":\n");
		}

		// The header prints its own heading and fields one level deeper than this object's
		// heading.
		strBuffer.append(pkt_hdr.toString("pkt_hdr ", indent+1));

		CdrHelper.printIndent(strBuffer, indent+1);            
		strBuffer.append("payload: ");
		for(int _i0=0; _i0<payload.size(); ++_i0){
			// Unlike CmpSigProcDataFormat.toString, commas appear only between elements, not after
			// the last.
			if(_i0 != 0) strBuffer.append(", ");
			strBuffer.append((Object)payload.get(_i0));
		}
		strBuffer.append("\n");      

		return strBuffer.toString();
	}

}
