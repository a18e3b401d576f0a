/*
 * A growable sequence of SpbInfo elements built on the DDS LoanableSequence, whose copy_from turns
 * this sequence into a deep copy of another sequence. It first fits its capacity and length to the
 * source, then copies each element into an SpbInfo it owns, keeping null entries as null.
 */
package idl;

import com.rti.dds.infrastructure.Copyable;
import com.rti.dds.util.LoanableSequence;
import com.rti.dds.util.Sequence;

import java.util.Collection;

public final  class SpbInfoSeq  extends LoanableSequence 
implements Copyable {

    /* Used for loan management */
    transient Sequence _loanedInfoSequence = null;

    public SpbInfoSeq() {
        super(SpbInfo.class);
    }

    public SpbInfoSeq(int initialMaximum) {
        super(SpbInfo.class, initialMaximum);
    }

    public SpbInfoSeq(Collection elements) {
        super(SpbInfo.class, elements);
    }

    public Object copy_from(Object src) {
        final Sequence typedSrc = (Sequence)src;
        int srcSize = typedSrc.size();
        int origSize = size();
        // Capacity grows before any add so the append loop below always fits.
        if (getMaximum() < srcSize) {
            setMaximum(srcSize);
        }
        // Extra trailing elements are dropped first: with origSize 5 and srcSize 3, indices 3 and
        // 4 are removed.
        if (srcSize < origSize) {
            removeRange(srcSize, origSize);
        }
        // Shared indices reuse the existing element objects; an empty slot gets a fresh SpbInfo
        // before the copy.
        for(int i = 0; i < origSize && i < srcSize; ++i) {
            if (typedSrc.get(i) == null) {
                set(i, null);
            } else {
                if (get(i) == null) {
                    set(i, SpbInfo.create());
                }
                set(i,((Copyable)get(i)).copy_from(
                            typedSrc.get(i)));
            }
        }
        // Indices past the old length are appended: with origSize 2 and srcSize 4, indices 2 and 3
        // are added.
        for(int i = origSize; i < srcSize; ++i) {
            if (typedSrc.get(i) == null) {
                add(null);
            } else {
                add(SpbInfo.create());
                set(i,((Copyable)get(i)).copy_from(
                            typedSrc.get(i)));
            }
        }
        return this;
    }
}
