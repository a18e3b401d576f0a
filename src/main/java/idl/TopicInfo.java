/*
 * Holds a 32-char topic name and two integer counters, with value-based equality, a hash, a copy
 * and an indented text dump. create and clear give an instance with every field zeroed, and the
 * copy constructor and copy_from copy the name's contents into this object's own array rather than
 * sharing it.
 */
package idl;

import com.rti.dds.cdr.CdrHelper;
import com.rti.dds.infrastructure.Copyable;

import java.io.Serializable;

public class TopicInfo implements Copyable, Serializable {

    /**
     * Fixed at 32 slots; unused slots hold '\0', and equals, hashCode and toString always walk all
     * 32.
     */
    public char[] pcTopicName = new char[32];
    public int uiTransCnt = 0;
    public int uiTransSuccCnt = 0;

    public TopicInfo() {

    }

    public TopicInfo(TopicInfo other) {

        this();
        copy_from(other);
    }

    /**
     * Returns Object, so callers must cast the result to TopicInfo.
     */
    public static Object create() {

        TopicInfo self;
        self = new  TopicInfo();
        self.clear();
        return self;

    }

    public void clear() {

        for(int i1__ = 0;i1__ < 32; ++i1__){
            pcTopicName[i1__] = '\0';

        }
        uiTransCnt = 0;
        uiTransSuccCnt = 0;
    }

    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        // Classes must match exactly, so a subclass instance never equals a TopicInfo.
        if(getClass() != o.getClass()) {
            return false;
        }

        TopicInfo otherObj = (TopicInfo)o;

        for(int i1__ = 0;i1__ < 32; ++i1__){
            if(pcTopicName[i1__] != otherObj.pcTopicName[i1__]) {
                return false;
            }
        }
        if(uiTransCnt != otherObj.uiTransCnt) {
            return false;
        }
        if(uiTransSuccCnt != otherObj.uiTransSuccCnt) {
            return false;
        }

        return true;
    }

    /**
     * Sums every char code and both counters, so objects that are equal always hash alike. For the
     * name "AB" followed by '\0' padding, with counters 1 and 2, the result is 65+66+1+2 = 134.
     * Large sums wrap on int overflow.
     */
    public int hashCode() {

        int __result = 0;
        for(int i1__ = 0;i1__ < 32; ++i1__){
            __result += (int)pcTopicName[i1__];
        }
        __result += (int)uiTransCnt;
        __result += (int)uiTransSuccCnt;

        return __result;
    }

    public Object copy_from(Object src) {
        TopicInfo typedSrc = (TopicInfo) src;
        TopicInfo typedDst = this;

        // The source array's length sets how many chars are copied into this object's array.
        System.arraycopy(typedSrc.pcTopicName, 0, typedDst.pcTopicName, 0, typedSrc.pcTopicName.length);
        typedDst.uiTransCnt = typedSrc.uiTransCnt;
        typedDst.uiTransSuccCnt = typedSrc.uiTransSuccCnt;

        return this;
    }

    public String toString() {
        return toString("", 0);
    }

    /**
     * A null desc skips the header line. The fields are indented one level deeper, and all 32 name
     * slots are printed, padding included, each followed by ", ".
     */
    public String toString(String desc, int indent) {
        StringBuffer strBuffer = new StringBuffer();

        if (desc != null) {
            CdrHelper.printIndent(strBuffer, indent);
            strBuffer.append(desc).append(":\n");
        }

        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("pcTopicName: ");
        for (int i1__ = 0;i1__ < 32; ++i1__) {
            strBuffer.append(pcTopicName[i1__]).append(", ");
        }
        strBuffer.append("\n");

        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiTransCnt: ").append(uiTransCnt).append("\n");

        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiTransSuccCnt: ").append(uiTransSuccCnt).append("\n");

        return strBuffer.toString();
    }

}
