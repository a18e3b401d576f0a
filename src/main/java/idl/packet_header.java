/*
 * Plain data type for a packet header carried by the DDS types in this package: four int ids and
 * lengths, plus a fixed grid of partition name characters with a count of how many are in use. It
 * supports the middleware's Copyable contract through copy_from, and gives value equality, a hash
 * and an indented text dump, all over every field and every partition slot.
 */
package idl;

import com.rti.dds.cdr.CdrHelper;
import com.rti.dds.infrastructure.Copyable;

import java.io.Serializable;

public class packet_header 
       implements Copyable, Serializable
{

    public int   pkt_id = 0;  
    public int   rtcl_pub_id = 0;  
    public int   seg_id = 0;  
    public int   pkt_len = 0;  
    /**
     * Always DDS_NPART_MAX.VALUE rows of DDS_PART_LEN.VALUE chars, allocated in full even when
     * npartitions is zero; clear zeroes it rather than reallocating it.
     */
    public char[][]   partitions = new char[DDS_NPART_MAX.VALUE][DDS_PART_LEN.VALUE];  
    /**
     * Count of rows in partitions that are in use; no method here checks it against
     * DDS_NPART_MAX.VALUE.
     */
    public int   npartitions = 0;  

    public packet_header() {

    }
    public packet_header (packet_header other) {

        this();
        // this() runs first so the partitions grid exists before copy_from copies into it row by
        // row.
        copy_from(other);
    }

    public static Object create() {
        packet_header self;
        self = new  packet_header();
        // Resets every field to zero after construction.
        self.clear();        
        return self;        
    }
    public void clear() {

        pkt_id = 0;
        rtcl_pub_id = 0;
        seg_id = 0;
        pkt_len = 0;
        for(int i = 0; i < DDS_NPART_MAX.VALUE; i++) for(int j = 0; j < DDS_PART_LEN.VALUE; j++) partitions[i][j]=0;
        npartitions = 0;
    }

    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }        

        // Exact class match, so a subclass instance is never equal to a packet_header even when
        // all fields agree.
        if(getClass() != o.getClass()) {
            return false;
        }

        packet_header otherObj = (packet_header)o;

        if(pkt_id != otherObj.pkt_id) {
            return false;
        }
        if(rtcl_pub_id != otherObj.rtcl_pub_id) {
            return false;
        }
        if(seg_id != otherObj.seg_id) {
            return false;
        }
        if(pkt_len != otherObj.pkt_len) {
            return false;
        }
        // Compares every slot, unused rows included, so two headers with equal npartitions still
        // differ if leftover characters differ beyond it.
        for(int i = 0; i < DDS_NPART_MAX.VALUE; i++) {
            for(int j = 0; j < DDS_PART_LEN.VALUE; j++) {
                if(partitions[i][j] != otherObj.partitions[i][j]) {
                    return false;
                }
            }
        }
        if(npartitions != otherObj.npartitions) {
            return false;
        }

        return true;
    }

    public int hashCode() {

        // Plain sum with no multiplier: pkt_id=1, seg_id=2 and everything else zero gives 3, the
        // same as pkt_id=3, so equal objects hash alike but swapped values collide.
        int __result = 0;
        __result += (int)pkt_id;
        __result += (int)rtcl_pub_id;
        __result += (int)seg_id;
        __result += (int)pkt_len;
        for(int i = 0 ; i < DDS_NPART_MAX.VALUE ; i++){
            for(int j = 0 ; j < DDS_PART_LEN.VALUE ; j++){
                __result += (int)partitions[i] [j];
            }
        }
        __result += (int)npartitions;

        return __result;
    }

    /**
     * The cast throws ClassCastException when src is not a packet_header.
     */
    public Object copy_from(Object src) {

        packet_header typedSrc = (packet_header) src;
        packet_header typedDst = this;

        typedDst.pkt_id = typedSrc.pkt_id;
        typedDst.rtcl_pub_id = typedSrc.rtcl_pub_id;
        typedDst.seg_id = typedSrc.seg_id;
        typedDst.pkt_len = typedSrc.pkt_len;
        for (int i = 0; i < DDS_NPART_MAX.VALUE; i++) {
            // Copies into the existing destination rows rather than sharing them, so later changes
            // to src do not show up in this object.
            System.arraycopy(
                typedSrc.partitions[i], 0,
                typedDst.partitions[i], 0,
                typedSrc.partitions[i].length);
        }
        typedDst.npartitions = typedSrc.npartitions;

        return this;
    }

    public String toString(){
        return toString("", 0);
    }

    public String toString(String desc, int indent) {
        StringBuffer strBuffer = new StringBuffer();        

        // A null desc skips the heading line, while the fields are still indented one level deeper
        // than indent.
        if (desc != null) {
            CdrHelper.printIndent(strBuffer, indent);
            strBuffer.append(desc).append(":\n");
        }

        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("pkt_id: ").append(pkt_id).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("rtcl_pub_id: ").append(rtcl_pub_id).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("seg_id: ").append(seg_id).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("pkt_len: ").append(pkt_len).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("partitions: ");
        // Prints every character of every row, zero slots included, each followed by a comma and
        // space.
        for(int i = 0; i < DDS_NPART_MAX.VALUE; i++) {
            for(int j = 0; j < DDS_PART_LEN.VALUE; j++) {
                strBuffer.append(partitions[i][j]).append(", ");
            }
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("npartitions: ").append(npartitions).append("\n");

        return strBuffer.toString();
    }

}
