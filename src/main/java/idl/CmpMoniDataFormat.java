/*
 * Holds one monitoring record as a mutable data object used with the DDS library. The record
 * contains three fixed char arrays, numeric counters and flags, two fixed arrays of ten TopicInfo,
 * and a sequence of SpbInfo. The constructor fills every TopicInfo slot, and clear, equals,
 * hashCode, copy_from and toString each walk the same field list in the same order, so a new field
 * has to be added to all of them. copy_from writes into the existing arrays, slots and sequence,
 * so nested objects are filled in place rather than shared.
 */
package idl;

import com.rti.dds.cdr.CdrHelper;
import com.rti.dds.infrastructure.Copyable;

import java.io.Serializable;

public class CmpMoniDataFormat implements Copyable, Serializable{
    public short usHeadFlag= (short)0;
    /**
     * The 32-element length is hard-coded in the loops of clear, equals, hashCode and toString, so
     * changing it means changing every one of them.
     */
    public char[] pcLocalIP= new char[32];
    public char[] pcCmpName= new char[32];
    public char[] pcCmpSID= new char[32];
    public int uiInitStatus= 0;
    public int uiInitFlag= 0;
    public int uiBak= 0;
    public int iCmpExecStatus= 0;
    public int uiCmpExecFlag= 0;
    /**
     * hashCode truncates this value to an int, so it only contributes its whole part.
     */
    public double dCmpExecTime= 0.0;
    public int iTimeOutFlag= 0;
    public int uiFrameID= 0;
    public int uiFrameLen= 0;
    public short usWorkMode= (short)0;
    public int uiSpbNum= 0;
    public int uiExecCnt= 0;
    public int uiExecErrorCnt= 0;
    public int uiErrorFrameID= 0;
    public int uiExecSuccCnt= 0;
    public short usSubTopicSum= (short)0;
    public short usPubTopicSum= (short)0;
    /**
     * Each slot is filled by the constructor. equals, hashCode, copy_from and toString dereference
     * every slot without a null check; only clear skips null slots.
     */
    public TopicInfo[] st_SubTopic= new TopicInfo[10];
    public TopicInfo[] st_PubTopic= new TopicInfo[10];
    /**
     * 100 is only the initial maximum passed to the sequence constructor. The sequence starts
     * empty, and toString walks only its current size.
     */
    public SpbInfoSeq st_Spb= new SpbInfoSeq(100);
    public short usEndFlag= (short)0;


    /**
     * Pre-creates all ten TopicInfo in each array so that later methods always have an object to
     * call into.
     */
    public CmpMoniDataFormat() {

        for (int i = 0; i < 10; ++i) {
            st_SubTopic[i] = (TopicInfo)TopicInfo.create();
        }

        for (int i = 0; i < 10; ++i) {
            st_PubTopic[i] = (TopicInfo)TopicInfo.create();
        }

    }

    /**
     * Calling this() first builds the arrays and slots that copy_from fills. A null argument fails
     * with NullPointerException on the first field read.
     */
    public CmpMoniDataFormat (CmpMoniDataFormat other) {

        this();
        copy_from(other);
    }

    /**
     * The clear after construction also resets the nested TopicInfo slots and the sequence through
     * their own clear methods. The result is returned as Object, so callers must cast.
     */
    public static Object create() {
        CmpMoniDataFormat self;
        self = new CmpMoniDataFormat();
        self.clear();
        return self;
    }

    /**
     * Resets every field to zero, writes '\0' into each char slot and clears nested objects in
     * place. Array and slot objects are kept rather than replaced, so references to them stay
     * valid.
     */
    public void clear() {

        usHeadFlag= (short)0;
        for (int i = 0; i < 32; ++i) {
            pcLocalIP[i]= '\0';
        }
        for (int i = 0; i < 32; ++i) {
            pcCmpName[i]= '\0';
        }
        for (int i = 0; i < 32; ++i) {
            pcCmpSID[i]= '\0';
        }
        uiInitStatus= 0;
        uiInitFlag= 0;
        uiBak= 0;
        iCmpExecStatus= 0;
        uiCmpExecFlag= 0;
        dCmpExecTime= 0.0;
        iTimeOutFlag= 0;
        uiFrameID= 0;
        uiFrameLen= 0;
        usWorkMode= (short)0;
        uiSpbNum= 0;
        uiExecCnt= 0;
        uiExecErrorCnt= 0;
        uiErrorFrameID= 0;
        uiExecSuccCnt= 0;
        usSubTopicSum= (short)0;
        usPubTopicSum= (short)0;
        for (int i = 0; i < 10; ++i) {
            if (st_SubTopic[i] != null) {
                st_SubTopic[i].clear();
            }
        }
        for (int i = 0; i < 10; ++i) {
            if (st_PubTopic[i] != null) {
                st_PubTopic[i].clear();
            }
        }


        if (st_Spb != null) {
            st_Spb.clear();

        }
        usEndFlag= (short)0;

    }

    @Override
    public boolean equals(Object o) {

        // An exact class match is required, so an instance of a subclass never equals an instance
        // of this class.
        if (o == null) {
            return false;
        }
        if (getClass() !=  o.getClass()) {
            return false;
        }

        CmpMoniDataFormat otherObj = (CmpMoniDataFormat)o;

        if(usHeadFlag != otherObj.usHeadFlag) {
            return false;
        }

        for (int i = 0; i < 32; ++i) {
            if(pcLocalIP[i] != otherObj.pcLocalIP[i]) {
                return false;
            }
        }

        for (int i = 0; i < 32; ++i) {
            if(pcCmpName[i] != otherObj.pcCmpName[i]) {
                return false;
            }
        }

        for (int i = 0; i < 32; ++i) {
            if(pcCmpSID[i] != otherObj.pcCmpSID[i]) {
                return false;
            }
        }

        if(uiInitStatus != otherObj.uiInitStatus) {
            return false;
        }

        if(uiInitFlag != otherObj.uiInitFlag) {
            return false;
        }

        if(uiBak != otherObj.uiBak) {
            return false;
        }

        if(iCmpExecStatus != otherObj.iCmpExecStatus) {
            return false;
        }

        if(uiCmpExecFlag != otherObj.uiCmpExecFlag) {
            return false;
        }

        // Compared with !=, so 0.0 and -0.0 count as equal, while a NaN value makes a record
        // unequal even to itself.
        if(dCmpExecTime != otherObj.dCmpExecTime) {
            return false;
        }

        if(iTimeOutFlag != otherObj.iTimeOutFlag) {
            return false;
        }

        if(uiFrameID != otherObj.uiFrameID) {
            return false;
        }

        if(uiFrameLen != otherObj.uiFrameLen) {
            return false;
        }

        if(usWorkMode != otherObj.usWorkMode) {
            return false;
        }

        if(uiSpbNum != otherObj.uiSpbNum) {
            return false;
        }

        if(uiExecCnt != otherObj.uiExecCnt) {
            return false;
        }

        if(uiExecErrorCnt != otherObj.uiExecErrorCnt) {
            return false;
        }

        if(uiErrorFrameID != otherObj.uiErrorFrameID) {
            return false;
        }

        if(uiExecSuccCnt != otherObj.uiExecSuccCnt) {
            return false;
        }

        if(usSubTopicSum != otherObj.usSubTopicSum) {
            return false;
        }

        if(usPubTopicSum != otherObj.usPubTopicSum) {
            return false;
        }

        // Delegates to TopicInfo.equals slot by slot, and stops at the first slot that differs.
        for (int i = 0; i < 10; ++i) {
            if(!(st_SubTopic[i].equals(otherObj.st_SubTopic[i]))) {
                return false;
            }
        }

        for (int i = 0; i < 10; ++i) {
            if(!(st_PubTopic[i].equals(otherObj.st_PubTopic[i]))) {
                return false;
            }
        }

        // Sequence contents are compared through the sequence's own equals.
        if(!(st_Spb.equals(otherObj.st_Spb))) {
            return false;
        }

        if(usEndFlag != otherObj.usEndFlag) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Sums every field as an int, with overflow wrapping silently. Equal records give equal
        // sums, but swapping two values gives the same sum. For example, usHeadFlag 1 and
        // pcLocalIP starting with 'A' (65), with all else zero, gives 66.
        int result = 0;

        // Widening a short keeps its sign, so (short)-1 adds -1 rather than 65535.
        result += (int)usHeadFlag;

        for(int i = 0; i < 32;++i){
            result += (int)pcLocalIP[i];
        }

        for(int i = 0; i < 32;++i){
            result += (int)pcCmpName[i];
        }

        for(int i = 0; i < 32;++i){
            result += (int)pcCmpSID[i];
        }

        result += (int)uiInitStatus;

        result += (int)uiInitFlag;

        result += (int)uiBak;

        result += (int)iCmpExecStatus;

        result += (int)uiCmpExecFlag;

        // The cast truncates toward zero: 2.75 adds 2 and -2.75 adds -2.
        result += (int)dCmpExecTime;

        result += (int)iTimeOutFlag;

        result += (int)uiFrameID;

        result += (int)uiFrameLen;

        result += (int)usWorkMode;

        result += (int)uiSpbNum;

        result += (int)uiExecCnt;

        result += (int)uiExecErrorCnt;

        result += (int)uiErrorFrameID;

        result += (int)uiExecSuccCnt;

        result += (int)usSubTopicSum;

        result += (int)usPubTopicSum;

        // Calls hashCode on every slot, so each slot must be non-null here as well.
        for(int i = 0; i < 10;++i){
            result += (int)st_SubTopic[i].hashCode();
        }

        for(int i = 0; i < 10;++i){
            result += (int)st_PubTopic[i].hashCode();
        }

        result += (int)st_Spb.hashCode();

        result += (int)usEndFlag;

        return result;
    }

    /**
     * This is the implementation of the <code>Copyable</code> interface.
     * This method will perform a deep copy of <code>src</code>
     *
     * @param src The Object which contains the data to be copied.
     * @return Returns <code>this</code>.
     * @exception NullPointerException If <code>src</code> is null.
     * @exception ClassCastException If <code>src</code> is not the same
     * type as <code>this</code>.
     * @see com.rti.dds.infrastructure.Copyable#copy_from(java.lang.Object)
     */
    @Override
    public Object copy_from(Object src) {

        CmpMoniDataFormat typedSrc = (CmpMoniDataFormat) src;
        CmpMoniDataFormat typedDst = this;

        typedDst.usHeadFlag = typedSrc.usHeadFlag;

        // Copies as many chars as the source array holds into this object's existing array, so
        // this object keeps its own array instance.
        System.arraycopy(typedSrc.pcLocalIP, 0, typedDst.pcLocalIP, 0, typedSrc.pcLocalIP.length);

        System.arraycopy(typedSrc.pcCmpName, 0, typedDst.pcCmpName, 0, typedSrc.pcCmpName.length);

        System.arraycopy(typedSrc.pcCmpSID, 0, typedDst.pcCmpSID, 0, typedSrc.pcCmpSID.length);

        typedDst.uiInitStatus = typedSrc.uiInitStatus;

        typedDst.uiInitFlag = typedSrc.uiInitFlag;

        typedDst.uiBak = typedSrc.uiBak;

        typedDst.iCmpExecStatus = typedSrc.iCmpExecStatus;

        typedDst.uiCmpExecFlag = typedSrc.uiCmpExecFlag;

        typedDst.dCmpExecTime = typedSrc.dCmpExecTime;

        typedDst.iTimeOutFlag = typedSrc.iTimeOutFlag;

        typedDst.uiFrameID = typedSrc.uiFrameID;

        typedDst.uiFrameLen = typedSrc.uiFrameLen;

        typedDst.usWorkMode = typedSrc.usWorkMode;

        typedDst.uiSpbNum = typedSrc.uiSpbNum;

        typedDst.uiExecCnt = typedSrc.uiExecCnt;

        typedDst.uiExecErrorCnt = typedSrc.uiExecErrorCnt;

        typedDst.uiErrorFrameID = typedSrc.uiErrorFrameID;

        typedDst.uiExecSuccCnt = typedSrc.uiExecSuccCnt;

        typedDst.usSubTopicSum = typedSrc.usSubTopicSum;

        typedDst.usPubTopicSum = typedSrc.usPubTopicSum;

        // Copies into the existing slot object and stores the returned value back into the same
        // slot.
        for (int i = 0; i < 10; ++i) {
            typedDst.st_SubTopic[i] = (TopicInfo) typedDst.st_SubTopic[i].copy_from(
                typedSrc.st_SubTopic[i]);
        }

        for (int i = 0; i < 10; ++i) {
            typedDst.st_PubTopic[i] = (TopicInfo) typedDst.st_PubTopic[i].copy_from(
                typedSrc.st_PubTopic[i]);
        }

        // The return value is not kept, so st_Spb remains the same sequence object after the copy.
        typedDst.st_Spb.copy_from(typedSrc.st_Spb);

        typedDst.usEndFlag = typedSrc.usEndFlag;

        return this;
    }

    @Override
    public String toString(){
        // Uses indent 0 with a non-null description, so the header line is printed.
        return toString("", 0);
    }

    public String toString(String desc, int indent) {
        StringBuffer strBuffer = new StringBuffer();

        // With a null desc, the header line is left out and only the indented fields are printed.
        if (desc != null) {
            CdrHelper.printIndent(strBuffer, indent);
            strBuffer.append(desc).append(":\n");
        }

        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("usHeadFlag: ").append(usHeadFlag).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("pcLocalIP: ");
        // Every one of the 32 chars is printed, '\0' slots included, each followed by ", ".
        for (int i = 0; i < 32; ++i) {
            strBuffer.append(pcLocalIP[i]).append(", ");
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("pcCmpName: ");
        for (int i = 0; i < 32; ++i) {
            strBuffer.append(pcCmpName[i]).append(", ");
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("pcCmpSID: ");
        for (int i = 0; i < 32; ++i) {
            strBuffer.append(pcCmpSID[i]).append(", ");
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiInitStatus: ").append(uiInitStatus).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiInitFlag: ").append(uiInitFlag).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiBak: ").append(uiBak).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("iCmpExecStatus: ").append(iCmpExecStatus).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiCmpExecFlag: ").append(uiCmpExecFlag).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("dCmpExecTime: ").append(dCmpExecTime).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("iTimeOutFlag: ").append(iTimeOutFlag).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiFrameID: ").append(uiFrameID).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiFrameLen: ").append(uiFrameLen).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("usWorkMode: ").append(usWorkMode).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiSpbNum: ").append(uiSpbNum).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiExecCnt: ").append(uiExecCnt).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiExecErrorCnt: ").append(uiExecErrorCnt).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiErrorFrameID: ").append(uiErrorFrameID).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiExecSuccCnt: ").append(uiExecSuccCnt).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("usSubTopicSum: ").append(usSubTopicSum).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("usPubTopicSum: ").append(usPubTopicSum).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("st_SubTopic:\n");
        for (int i = 0; i < 10; ++i) {
            // Nested TopicInfo entries are labelled "[i]" and printed two levels deeper than this
            // record's header.
            strBuffer.append(st_SubTopic[i].toString("[" + Integer.toString(i) + "]",indent+2));
        }
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("st_PubTopic:\n");
        for (int i = 0; i < 10; ++i) {
            strBuffer.append(st_PubTopic[i].toString("[" + Integer.toString(i) + "]",indent+2));
        }
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("st_Spb:\n");
        // Only elements up to the sequence's current size are printed. Each is labelled by its
        // bare index, with no brackets.
        for (int i = 0; i < st_Spb.size(); ++i) {
            strBuffer.append(((SpbInfo)st_Spb.get(i)).toString(Integer.toString(i), indent + 2));
        }
        CdrHelper.printIndent(strBuffer, indent+1);
        // usEndFlag is printed last, matching its position in the other field walks.
        strBuffer.append("usEndFlag: ").append(usEndFlag).append("\n");

        return strBuffer.toString();
    }

}
