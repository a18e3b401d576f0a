/*
 * A resizable, loanable list of CmpSigProcDataFormat samples that can copy another sequence in
 * place. copy_from reuses elements already present, trims or appends to match the source size, and
 * deep-copies each non-null element.
 */
package idl;

import com.rti.dds.infrastructure.Copyable;
import com.rti.dds.util.LoanableSequence;
import com.rti.dds.util.Sequence;

import java.util.Collection;

//----------------------------------------------------------------------
// Type-Specific Methods
//----------------------------------------------------------------------
public final class CmpSigProcDataFormatSeq extends LoanableSequence implements Copyable{
	/**
	 * Marked transient, so Java serialization of the sequence leaves it out.
	 */
	transient Sequence _loanedInfoSequence = null;

	public CmpSigProcDataFormatSeq(){
		super (CmpSigProcDataFormat.class);
	}

	public CmpSigProcDataFormatSeq(int initialMaximum){
		super(CmpSigProcDataFormat.class, initialMaximum);
	}

	public CmpSigProcDataFormatSeq(Collection elements){
		super(CmpSigProcDataFormat.class, elements);
	}

	public Object copy_from(Object src){
		Sequence typedSrc = (Sequence) src;
		int srcSize = typedSrc.size();
		int origSize = this.size();

		// Raising the capacity first lets the appends below proceed without further growth.
		if (this.getMaximum() < srcSize) {
			this.setMaximum(srcSize);
		}

		// Example: 5 elements here and 3 in src removes positions 3 and 4 before copying 0 to 2.
		if (srcSize < origSize) {
			this.removeRange(srcSize, origSize);
		}

		for (int i = 0; i < origSize && i < srcSize; ++i) {
			if (typedSrc.get(i) == null) {
				this.set(i, null);
			} else {
				// A null slot gets a fresh zeroed sample so copy_from has an object to copy into.
				if (this.get(i) == null) {
					this.set(i, CmpSigProcDataFormat.create());
				}

				this.set(i, (((Copyable) this.get(i)).copy_from(typedSrc.get(i))));
			}
		}

		// Example: 2 here and 4 in src copies positions 0 and 1 in place, then appends copies for
		// 2 and 3; null source elements stay null.
		for (int i = origSize; i < srcSize; ++i) {
			if (typedSrc.get(i) == null) {
				this.add(null);
			} else {
				this.add(CmpSigProcDataFormat.create());
				this.set(i, ((Copyable) this.get(i)).copy_from(typedSrc.get(i)));
			}
		}

		return this;
	}

}
