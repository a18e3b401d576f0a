/*
 * Holds an ordered, growable sequence of DataFormat elements on top of the DDS LoanableSequence,
 * and deep-copies another sequence into it through copy_from. That method first sizes this
 * sequence to match the source. It then copies the shared index range in place, appends the rest,
 * and keeps null slots null.
 */
package idl;

import com.rti.dds.infrastructure.Copyable;
import com.rti.dds.util.LoanableSequence;
import com.rti.dds.util.Sequence;

import java.util.Collection;

public final class DataFormatSeq extends LoanableSequence implements Copyable
{

    transient Sequence _loanedInfoSequence = null;

    public DataFormatSeq()
    {
        super(DataFormat.class);
    }

    public DataFormatSeq(int initialMaximum)
    {
        super(DataFormat.class, initialMaximum);
    }

    public DataFormatSeq(Collection elements)
    {
        super(DataFormat.class, elements);
    }

    public Object copy_from(Object src)
    {
        Sequence typedSrc = (Sequence)src;
        int srcSize = typedSrc.size();
        int origSize = size();

        if (getMaximum() < srcSize)
        {
            setMaximum(srcSize);
        }

        // Example: with 5 current and 3 source elements, indices 3..4 are removed and 0..2 are
        // copied in place; with 3 current and 5 source, 0..2 are copied in place and 3..4 are
        // appended.
        if (srcSize < origSize)
        {
            removeRange(srcSize, origSize);
        }

        for (int i = 0; i < origSize && i < srcSize; i++)
        {
            if (typedSrc.get(i) == null)
            {
                set(i, null);
            }
            else
            {
                // A null slot first gets a fresh DataFormat, so copy_from has an object to fill.
                if (get(i) == null) {
                    set(i, DataFormat.create());
                }
                set(i, ((Copyable)get(i)).copy_from(typedSrc.get(i)));
            }
        }

        for (int i = origSize; i < srcSize; i++)
        {
            if (typedSrc.get(i) == null)
            {
                add(null);
            }
            else
            {
                add(DataFormat.create());
                set(i, ((Copyable)get(i)).copy_from(typedSrc.get(i)));
            }
        }

        return this;
    }

}
