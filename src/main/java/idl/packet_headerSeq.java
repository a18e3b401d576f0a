package idl;

/**
 * This class represents a sequence of a user type.  A sequence is a
 * variable-length array that contains its length.
 *
 * @see com.rti.dds.util.Sequence
 */
public final class packet_headerSeq extends com.rti.dds.util.LoanableSequence  implements com.rti.dds.infrastructure.Copyable {
    transient com.rti.dds.util.Sequence _loanedInfoSequence = null;

    public packet_headerSeq(){
        super(idl.packet_header.class);
    }

    public packet_headerSeq(int maxLength) {
        super(idl.packet_header.class, maxLength);
    }

    public packet_headerSeq(java.util.Collection c) {
        super(idl.packet_header.class, c);
    }

    /**
     * Copy each sample in the source sequence to this sequence.
     *
     * @param src_untyped The source of the copy.
     * @return Reference to this sequence.  If the initial size (max length) of
     * the destination sequence is less than the source sequence, it will be
     * lengthened.
     */
    public Object copy_from(java.lang.Object src_untyped) {
        com.rti.dds.util.Sequence typedSrc = (com.rti.dds.util.Sequence)src_untyped;
        int srcSize = typedSrc.size();
        int origSize = size();

        // need enough room to fit everything
        if (getMaximum() < srcSize) {
            setMaximum(srcSize);
        }
        if (srcSize < origSize) {
            removeRange(srcSize, origSize);
        }

        for (int i = 0; i < origSize && i < srcSize; ++i) {
            if (typedSrc.get(i) == null) {
                set(i, null);
            } else {
                if (get(i) == null) set(i, idl.packet_header.create());
                set(i, ((com.rti.dds.infrastructure.Copyable)get(i)).copy_from(typedSrc.get(i)));
            }
        }
        for (int i = origSize; i < srcSize; ++i) {
            if (typedSrc.get(i) == null) add(null);
            else {
                add(idl.packet_header.create());
                set(i, ((com.rti.dds.infrastructure.Copyable)get(i)).copy_from(typedSrc.get(i)));
            }
        }
        return this;
    }
}
