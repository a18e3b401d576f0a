/*
 * Typed sequence of UserToManager samples built on the middleware's LoanableSequence, whose
 * constructors fix the element class; copy_from makes this sequence match another one element by
 * element.
 */
package idl;

import com.rti.dds.infrastructure.Copyable;
import com.rti.dds.util.LoanableSequence;
import com.rti.dds.util.Sequence;

import java.util.Collection;

public final class UserToManagerSeq
       extends LoanableSequence
       implements Copyable
{

    transient Sequence _loanedInfoSequence = null;

    public UserToManagerSeq() {

        super(UserToManager.class);
    }

    public UserToManagerSeq(int initialMaximum){
        super(UserToManager.class, initialMaximum) ;
    }

    public UserToManagerSeq(Collection elements){
        super(UserToManager.class, elements);
    }

    /**
     * Makes this sequence match src in size: it raises the maximum if needed, drops surplus tail
     * elements, deep-copies overlapping positions into existing objects, then appends fresh
     * copies, and nulls in src stay null. For example, copying 3 elements onto 5 removes positions
     * 3 and 4, while copying 4 onto 2 fills 0–1 then appends 2–3.
     */
    public Object copy_from(Object src) {

        Sequence typedSrc = (Sequence) src;
        int srcSize = typedSrc.size();
        int origSize = size();             

        if (getMaximum() < srcSize) {
            setMaximum(srcSize);
        }

        if (srcSize < origSize) {
            removeRange(srcSize, origSize);
        }

        for (int i = 0; i < origSize && i < srcSize; i++) {

            if (typedSrc.get(i) == null) {
                set(i, null);
                continue;
            }

            if (get(i) == null) {
                set(i, UserToManager.create());
            }
            set (i, ((Copyable) this.get(i)).copy_from(typedSrc.get(i)));
        }

        for(int i = origSize; i < srcSize; i++) {

            if (typedSrc.get(i) == null) {
                add(null); 
                continue;
            }

            add(UserToManager.create());
            set(i, ((Copyable) this.get(i)).copy_from(typedSrc.get(i)));
        }
        return this;
    }

}
