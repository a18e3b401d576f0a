package idl;

import com.rti.dds.infrastructure.Copyable;
import com.rti.dds.util.LoanableSequence;
import com.rti.dds.util.Sequence;

import java.util.Collection;

public final class CmpAckDataFormatSeq
    extends LoanableSequence implements Copyable {

    transient Sequence _loanedInfoSequence = null;

    //--- public methods:----------------------------------------------------


    /*e 
       Creates an unbounded CmpAckDataFormatSeq.
     */ 
    public CmpAckDataFormatSeq() {
        super(CmpAckDataFormat.class);
    }

    /*e 
       Creates a CmpAckDataFormatSeq with the given initial maximum.

       @param maximum the maximum capacity of the sequence
       */
    public CmpAckDataFormatSeq(
        int maximum) {
        super(CmpAckDataFormat.class, maximum);
    }

    /*e
       Creates a loanable CmpAckDataFormatSeq and initializes it with a
       collection of CmpAckDataFormat objects.

       @param elements a collection that contains the initial elements for the
                           CmpAckDataFormatSeq.
     */
    public CmpAckDataFormatSeq(
Collection elements) {
        super(CmpAckDataFormat.class, elements);
    }


    @Override
    public Object copy_from(Object obj) {
        Sequence __srcSeq = (Sequence) obj;
        int __srcLen   = __srcSeq.size();
        int __dstLen = size();
        // grow the capacity so the source elements fit
        if (getMaximum() < __srcLen) {
            setMaximum(__srcLen);
        }
        if (__srcLen < __dstLen) {
            removeRange(__srcLen, __dstLen);
        }

        for (int i = 0; i < __dstLen && i < __srcLen; i++) {
            if (__srcSeq.get(i) == null) {
                this.set(i, null);
                continue;
            } 

            if (this.get(i) ==  null) {
                this.set(i, (CmpAckDataFormat)CmpAckDataFormat.create());
            } 
            this.set(i, ((Copyable) get(i)).copy_from(__srcSeq.get(i)));
        }

        for (int i = __dstLen; i < __srcLen; i ++) {
            if (__srcSeq.get(i) == null) {
                this.add(null);
            } else {
                this.add(CmpAckDataFormat.create());
                this.set(i, ((Copyable) get(i)).copy_from(__srcSeq.get(i)));
            }
        }

        return this;
    }

}
