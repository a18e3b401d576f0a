/*
 * Holds a growable list of CmpCtrlDataFormat elements for the DDS library. copy_from makes it a
 * deep copy of another sequence: it first resizes this one to the source's length, then copies
 * element by element.
 */
package idl;

import com.rti.dds.infrastructure.Copyable;
import com.rti.dds.util.LoanableSequence;
import com.rti.dds.util.Sequence;

import java.util.Collection;

public final class CmpCtrlDataFormatSeq
    extends LoanableSequence  implements Copyable  {

    public CmpCtrlDataFormatSeq() {
        super(CmpCtrlDataFormat.class);
    }


    public CmpCtrlDataFormatSeq(int initialMaximum) {
        super(CmpCtrlDataFormat.class, initialMaximum);
    }


    public CmpCtrlDataFormatSeq(Collection elements) {
        super(CmpCtrlDataFormat.class, elements);
    }


    /**
     * Deep-copies the elements of another sequence into this one.
     */
    @Override
    public Object copy_from(Object src) {

        Sequence typedSrc = (Sequence)src;
        int srcSize = typedSrc.size();
        int origSize = this.size();

        // Raises the capacity before any add, so the append loop below never runs past the
        // maximum.
        if (this.getMaximum() < srcSize) {
            this.setMaximum(srcSize);
        }

        // Truncates first so that the overwrite loop only touches shared indices. For example,
        // with 5 elements here and 3 in the source, indices 3 and 4 are removed.
        if (srcSize < origSize) {
            this.removeRange(srcSize, origSize);
        }


        /* Overwrite the elements both sequences already have */
        for (int i = 0; i < origSize && i < srcSize; ++i){
            if (typedSrc.get(i) == null) {
                this.set(i,null);
            } else {
                // A null slot gets a fresh element so that copy_from has an object to write into.
                if (this.get(i) == null) {
                    this.set(i, CmpCtrlDataFormat.create());
                }

                this.set(i, ((Copyable)this.get(i)).copy_from(typedSrc.get(i)));
            }
        }

        /* Append the remaining source elements */
        for (int i = origSize; i < srcSize; ++i) {
            if (typedSrc.get(i) == null) {
                this.add(null);
            } else {
                // The add leaves the size at i+1, so the following set at index i replaces the
                // element just appended.
                this.add(CmpCtrlDataFormat.create());
                this.set(i,
                    ((Copyable)this.get(i)).copy_from(typedSrc.get(i)));
            }
        }

        return this;
    }

    transient Sequence _loanedInfoSequence = null;
}
