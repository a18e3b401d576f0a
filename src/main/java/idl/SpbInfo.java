/*
 * Holds one fixed-size record of char arrays, shorts, numeric arrays, ints and a double, with deep
 * copy, field-by-field equality, a summing hash and an indented text dump. create and clear give
 * an all-zero record. copy_from, equals, hashCode and toString each visit every field in
 * declaration order. Array lengths are fixed at 64, 8, 20 and 10, and copy_from needs destination
 * arrays at least as long as the source's.
 */
package idl;

import com.rti.dds.cdr.CdrHelper;
import com.rti.dds.infrastructure.Copyable;

import java.io.Serializable;

public class SpbInfo implements Copyable, Serializable
{

    // Member variable definitions
    public char[] pcSpbId= new char[64];
    public char[] pcVersion= new char[8];
    public short uiParaCoreNum= 0;
    public short uiSubFuncNum= 0;
    public short usFParaNum= 0;
    public short usLParaNum= 0;
    public float[] fPara= new float[20];
    public int[] uiPara= new int[10];
    public int iSpbExecStatus= 0;
    public int uiSpbExecFlag= 0;
    /**
     * This is the only double field; hashCode truncates it toward zero before adding it.
     */
    public double dSpbExecTime= 0;
    public int uiExecCnt= 0;
    public int uiErrorCnt= 0;

    public SpbInfo() {
    }

    /**
     * Makes a deep copy: the fresh arrays from the field initializers are filled from other, and a
     * null other throws NullPointerException.
     */
    public SpbInfo(SpbInfo other) {

        this();
        copy_from(other);

    }

    /**
     * Returns an Object rather than an SpbInfo, so callers must cast; the new instance is reset
     * through clear.
     */
    public static Object create() {

        SpbInfo self;
        self = new  SpbInfo();
        self.clear();
        return self;

    }

    /**
     * Resets both char arrays to NUL and both numeric arrays and every scalar to zero, across each
     * array's full fixed length.
     */
    public void clear() {

        for (int i = 0; i < 64 ; ++i) {
            pcSpbId[i] = '\0';
        }
        for (int i = 0; i < 8 ; ++i) {
            pcVersion[i] = '\0';
        }
        uiParaCoreNum = 0;
        uiSubFuncNum = 0;
        usFParaNum = 0;
        usLParaNum = 0;
        for (int i = 0; i < 20 ; ++i) {
            fPara[i] = 0;
        }
        for (int i = 0; i < 10 ; ++i) {
            uiPara[i] = 0;
        }
        iSpbExecStatus = 0;
        uiSpbExecFlag = 0;
        dSpbExecTime = 0;
        uiExecCnt = 0;
        uiErrorCnt = 0;

    }

    /**
     * Requires an exact class match. Float and double fields compare with !=, so 0.0 and -0.0
     * count as equal, and every char slot, including padding after a NUL, must match.
     */
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }
        if(getClass() != o.getClass()) {
            return false;
        }

        SpbInfo otherObj = (SpbInfo)o;

        for (int i = 0; i < 64 ; ++i) {
            if (this.pcSpbId[i] != otherObj.pcSpbId[i]) {
                return false;
            }
        }
        for (int i = 0; i < 8 ; ++i) {
            if (this.pcVersion[i] != otherObj.pcVersion[i]) {
                return false;
            }
        }
        if(this.uiParaCoreNum != otherObj.uiParaCoreNum) {
            return false;
        }
        if(this.uiSubFuncNum != otherObj.uiSubFuncNum) {
            return false;
        }
        if(this.usFParaNum != otherObj.usFParaNum) {
            return false;
        }
        if(this.usLParaNum != otherObj.usLParaNum) {
            return false;
        }
        for (int i = 0; i < 20 ; ++i) {
            if (this.fPara[i] != otherObj.fPara[i]) {
                return false;
            }
        }
        for (int i = 0; i < 10 ; ++i) {
            if (this.uiPara[i] != otherObj.uiPara[i]) {
                return false;
            }
        }
        if(this.iSpbExecStatus != otherObj.iSpbExecStatus) {
            return false;
        }
        if(this.uiSpbExecFlag != otherObj.uiSpbExecFlag) {
            return false;
        }
        if(this.dSpbExecTime != otherObj.dSpbExecTime) {
            return false;
        }
        if(this.uiExecCnt != otherObj.uiExecCnt) {
            return false;
        }
        if(this.uiErrorCnt != otherObj.uiErrorCnt) {
            return false;
        }

        return true;

    }

    /**
     * Adds every field cast to int, with wrapping arithmetic. The cast truncates floats and the
     * double toward zero, so an fPara entry of 2.7 contributes 2 and one of -0.5 contributes 0,
     * and values that differ only in fractions hash alike.
     */
    public int hashCode() {

        int result = 0;
        for (int i = 0; i < 64 ; ++i) {
            result += (int)pcSpbId[i];
        }

        for (int i = 0; i < 8 ; ++i) {
            result += (int)pcVersion[i];
        }

        result += (int)uiParaCoreNum;

        result += (int)uiSubFuncNum;

        result += (int)usFParaNum;

        result += (int)usLParaNum;

        for (int i = 0; i < 20 ; ++i) {
            result += (int)fPara[i];
        }

        for (int i = 0; i < 10 ; ++i) {
            result += (int)uiPara[i];
        }

        result += (int)iSpbExecStatus;

        result += (int)uiSpbExecFlag;

        // A time above Integer.MAX_VALUE saturates at that value in the cast instead of wrapping.
        result += (int)dSpbExecTime;

        result += (int)uiExecCnt;

        result += (int)uiErrorCnt;

        return result;

    }

    /**
     * Copies the scalars and copies array contents into this object's own arrays, so no array is
     * shared with src; returns this.
     */
    public Object copy_from(Object src) {

        SpbInfo typedSrc = (SpbInfo) src;
        SpbInfo typedDst = this;

        System.arraycopy(typedSrc.pcSpbId, 0, typedDst.pcSpbId, 0, typedSrc.pcSpbId.length);

        System.arraycopy(typedSrc.pcVersion, 0, typedDst.pcVersion, 0, typedSrc.pcVersion.length);

        typedDst.uiParaCoreNum = typedSrc.uiParaCoreNum;
        typedDst.uiSubFuncNum = typedSrc.uiSubFuncNum;
        typedDst.usFParaNum = typedSrc.usFParaNum;
        typedDst.usLParaNum = typedSrc.usLParaNum;
        System.arraycopy(typedSrc.fPara, 0, typedDst.fPara, 0, typedSrc.fPara.length);

        System.arraycopy(typedSrc.uiPara, 0, typedDst.uiPara, 0, typedSrc.uiPara.length);

        typedDst.iSpbExecStatus = typedSrc.iSpbExecStatus;
        typedDst.uiSpbExecFlag = typedSrc.uiSpbExecFlag;
        typedDst.dSpbExecTime = typedSrc.dSpbExecTime;
        typedDst.uiExecCnt = typedSrc.uiExecCnt;
        typedDst.uiErrorCnt = typedSrc.uiErrorCnt;

        return this;

    }

    public String toString() {

        return toString("", 0);

    }

    /**
     * A non-null desc adds a header line at indent, even when desc is empty, and each field then
     * goes on its own line at indent plus one. Every array slot, char padding included, is printed
     * with a trailing comma and space.
     */
    public String toString(String desc, int indent) {

        StringBuffer strBuffer = new StringBuffer();

        if (desc != null) {
            CdrHelper.printIndent(strBuffer, indent);
            strBuffer.append(desc).append(":\n");                
        }

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("pcSpbId: ");
        for(int _i_0=0; _i_0 < 64; ++_i_0) {
            strBuffer.append(pcSpbId[(_i_0)]).append(", ");
        }
        strBuffer.append("\n");

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("pcVersion: ");
        for(int _i_0=0; _i_0 < 8; ++_i_0) {
            strBuffer.append(pcVersion[(_i_0)]).append(", ");
        }
        strBuffer.append("\n");

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("uiParaCoreNum: ").append(uiParaCoreNum).append("\n");  

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("uiSubFuncNum: ").append(uiSubFuncNum).append("\n");  

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("usFParaNum: ").append(usFParaNum).append("\n");  

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("usLParaNum: ").append(usLParaNum).append("\n");  

        CdrHelper.printIndent(strBuffer, indent+1);       
        // Floats print in Java's default text form, so a zero entry shows as 0.0.
        strBuffer.append("fPara: ");
        for(int _i_0=0; _i_0 < 20; ++_i_0) {
            strBuffer.append(fPara[(_i_0)]).append(", ");
        }
        strBuffer.append("\n");

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("uiPara: ");
        for(int _i_0=0; _i_0 < 10; ++_i_0) {
            strBuffer.append(uiPara[(_i_0)]).append(", ");
        }
        strBuffer.append("\n");

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("iSpbExecStatus: ").append(iSpbExecStatus).append("\n");  

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("uiSpbExecFlag: ").append(uiSpbExecFlag).append("\n");  

        CdrHelper.printIndent(strBuffer, indent+1);       
        // A zero time prints as 0.0, the default text form of a double.
        strBuffer.append("dSpbExecTime: ").append(dSpbExecTime).append("\n");  

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("uiExecCnt: ").append(uiExecCnt).append("\n");  

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("uiErrorCnt: ").append(uiErrorCnt).append("\n");  

        return strBuffer.toString();

    }

}
