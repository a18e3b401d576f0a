/*
 * Holds one fixed-layout record of 17 fields (ints, a float and fixed-length char arrays) with the
 * value operations a data-distribution middleware expects of a sample type: zeroing,
 * field-by-field equality and hashing, in-place copying, and an indented text dump. The char
 * arrays are allocated once at construction at their declared lengths. The shown methods fill them
 * in place and never reassign them, so every loop can run over the fixed sizes 64, 256 and
 * 1048576. UserToManagerSeq builds its elements through create and copy_from, and
 * UserToManagerTypeCode describes these same fields in the same order.
 */
package idl;

import com.rti.dds.cdr.CdrHelper;
import com.rti.dds.infrastructure.Copyable;

import java.io.Serializable;

public class UserToManager 
       implements Copyable, Serializable
{

    public int            uiBegin = 0;  
    public int            iControl = 0;  
    public int            iTimeStamp = 0;  
    /**
     * Each char array holds text as fixed-width characters, and unused slots stay at the 0
     * character after clear. Every method here walks the whole declared length rather than
     * stopping at the first 0.
     */
    public char[]         cUserName = new char[64];  
    public char[]         cCmpID = new char[64];  
    public char[]         cCmpName = new char[64];  
    public char[]         cExecCmpName = new char[64];
    public int            iLeastCoreNum = 0;  
    public int            iBestCoreNum = 0;  
    public float          fNeedMem = 0;  
    public char[]         cExecFileName = new char[256];  
    public char[]         cUploadFilePath = new char[256];  
    public char[]         cUploadFileName = new char[256];  
    public int            iFileNum = 0;  
    public int            iFileSize = 0; 
    public int            iFileId = 0;  
    /**
     * At 1048576 chars of two bytes each, this field alone makes every instance take over 2 MiB,
     * and equals, hashCode, clear and toString each walk all of it.
     */
    public char[]         cFileName = new char[1048576];  

    public UserToManager() {

    }
    /**
     * Runs the no-arg constructor first so the arrays exist at full size. copy_from then
     * overwrites every field from other, so the two objects hold equal contents in separate
     * arrays.
     */
    public UserToManager (UserToManager other) {

        this();
        copy_from(other);
    }

    /**
     * Factory that UserToManagerSeq uses to make new elements; it returns an instance whose
     * numbers and array slots are all zero.
     */
    public static Object create() {
        UserToManager self;
        self = new  UserToManager();
        self.clear();        
        return self;        
    }
    /**
     * Resets every field to zero in place, reusing the existing arrays; char slots become the 0
     * character, not a space.
     */
    public void clear() {

        uiBegin = 0;
        iControl = 0;
        iTimeStamp = 0;
        for(int i = 0; i < 64; i++) cUserName[i]=0;
        for(int i = 0; i < 64; i++) cCmpID[i]=0;
        for(int i = 0; i < 64; i++) cCmpName[i]=0;
        for(int i = 0; i < 64; i++) cExecCmpName[i]=0;
        iLeastCoreNum = 0;
        iBestCoreNum = 0;
        fNeedMem = 0;
        for(int i = 0; i < 256; i++) cExecFileName[i]=0;
        for(int i = 0; i < 256; i++) cUploadFilePath[i]=0;
        for(int i = 0; i < 256; i++) cUploadFileName[i]=0;
        iFileNum = 0;
        iFileSize = 0;
        iFileId = 0; 
        for(int i = 0; i < 1048576; i++) cFileName[i]=0;
    }

    /**
     * Two objects are equal only if they have exactly the same class and every scalar and every
     * array position matches. The first difference returns false at once, so a mismatch in uiBegin
     * costs one comparison while full equality costs over a million.
     */
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }        

        // Because this compares getClass instead of using instanceof, a subclass instance is never
        // equal to a plain UserToManager.
        if(getClass() != o.getClass()) {
            return false;
        }

        UserToManager otherObj = (UserToManager)o;

        if(uiBegin != otherObj.uiBegin) {
            return false;
        }
        if(iControl != otherObj.iControl) {
            return false;
        }
        if(iTimeStamp != otherObj.iTimeStamp) {
            return false;
        }
        for(int i = 0; i < 64; i++) {
            if(cUserName[i] != otherObj.cUserName[i]) {
                return false;
            }
        }
        for(int i = 0; i < 64; i++) {
            if(cCmpID[i] != otherObj.cCmpID[i]) {
                return false;
            }
        }
        for(int i = 0; i < 64; i++) {
            if(cCmpName[i] != otherObj.cCmpName[i]) {
                return false;
            }
        }
        for(int i = 0; i < 64; i++) {
            if(cExecCmpName[i] != otherObj.cExecCmpName[i]) {
                return false;
            }
        }
        if(iLeastCoreNum != otherObj.iLeastCoreNum) {
            return false;
        }
        if(iBestCoreNum != otherObj.iBestCoreNum) {
            return false;
        }
        if(fNeedMem != otherObj.fNeedMem) {
            return false;
        }
        for(int i = 0; i < 256; i++) {
            if(cExecFileName[i] != otherObj.cExecFileName[i]) {
                return false;
            }
        }
        for(int i = 0; i < 256; i++) {
            if(cUploadFilePath[i] != otherObj.cUploadFilePath[i]) {
                return false;
            }
        }
        for(int i = 0; i < 256; i++) {
            if(cUploadFileName[i] != otherObj.cUploadFileName[i]) {
                return false;
            }
        }
        if(iFileNum != otherObj.iFileNum) {
            return false;
        }
        if(iFileSize != otherObj.iFileSize) {
            return false;
        }
        if(iFileId != otherObj.iFileId) {
            return false;
        }
        for(int i = 0; i < 1048576; i++) {
            if(cFileName[i] != otherObj.cFileName[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Adds up all the ints and every char code with no multiplier, letting int overflow wrap
     * around. For example, uiBegin 3 with cUserName starting 'A','B' and everything else zero
     * gives 3+65+66 = 134. The sum ignores position, so swapping two characters leaves the hash
     * unchanged, although equals still tells the two apart.
     */
    public int hashCode() {

        int __result = 0;
        __result += (int)uiBegin;
        __result += (int)iControl;
        __result += (int)iTimeStamp;
        for(int i = 0 ; i < 64 ; i++){
            __result += (int)cUserName[ i];
        }
        for(int i = 0 ; i < 64 ; i++){
            __result += (int)cCmpID[ i];
        }
        for(int i = 0 ; i < 64 ; i++){
            __result += (int)cCmpName[ i];
        }
        for(int i = 0 ; i < 64 ; i++){
            __result += (int)cExecCmpName[ i];
        }
        __result += (int)iLeastCoreNum;
        __result += (int)iBestCoreNum;
        // The cast truncates toward zero, so a fNeedMem of 2.9 adds 2 and a fNeedMem of -2.9 adds
        // -2.
        __result += (int)fNeedMem;
        for(int i = 0 ; i < 256 ; i++){
            __result += (int)cExecFileName[ i];
        }
        for(int i = 0 ; i < 256 ; i++){
            __result += (int)cUploadFilePath[ i];
        }
        for(int i = 0 ; i < 256 ; i++){
            __result += (int)cUploadFileName[ i];
        }
        __result += (int)iFileNum;
        __result += (int)iFileSize;
        __result += (int)iFileId;
        for(int i = 0 ; i < 1048576 ; i++){
            __result += (int)cFileName[ i];
        }

        return __result;
    }

    /**
     * Overwrites this object's fields with those of src, copying array contents into the arrays
     * this object already owns, so no array is shared between the two. src must be a UserToManager
     * or the cast throws ClassCastException. Returns this so UserToManagerSeq can store the result
     * directly.
     */
    public Object copy_from(Object src) {

        UserToManager typedSrc = (UserToManager) src;
        UserToManager typedDst = this;

        typedDst.uiBegin = typedSrc.uiBegin;
        typedDst.iControl = typedSrc.iControl;
        typedDst.iTimeStamp = typedSrc.iTimeStamp;
        System.arraycopy(typedSrc.cUserName, 0,typedDst.cUserName, 0, typedSrc.cUserName.length);
        System.arraycopy(typedSrc.cCmpID, 0,typedDst.cCmpID, 0, typedSrc.cCmpID.length);
        System.arraycopy(typedSrc.cCmpName, 0,typedDst.cCmpName, 0, typedSrc.cCmpName.length);
        System.arraycopy(typedSrc.cExecCmpName, 0,typedDst.cExecCmpName, 0, typedSrc.cExecCmpName.length);
        typedDst.iLeastCoreNum = typedSrc.iLeastCoreNum;
        typedDst.iBestCoreNum = typedSrc.iBestCoreNum;
        typedDst.fNeedMem = typedSrc.fNeedMem;
        System.arraycopy(typedSrc.cExecFileName, 0,typedDst.cExecFileName, 0, typedSrc.cExecFileName.length);
        System.arraycopy(typedSrc.cUploadFilePath, 0,typedDst.cUploadFilePath, 0, typedSrc.cUploadFilePath.length);
        System.arraycopy(typedSrc.cUploadFileName, 0,typedDst.cUploadFileName, 0, typedSrc.cUploadFileName.length);
        typedDst.iFileNum = typedSrc.iFileNum;
        typedDst.iFileSize = typedSrc.iFileSize;
        typedDst.iFileId = typedSrc.iFileId;
        System.arraycopy(typedSrc.cFileName, 0,typedDst.cFileName, 0, typedSrc.cFileName.length);

        return this;
    }

    public String toString(){
        return toString("", 0);
    }

    /**
     * Builds one line per field, each indented to indent+1 by CdrHelper.printIndent, under a
     * header line of desc plus a colon that is left out when desc is null. Arrays print slot by
     * slot with a trailing comma each, 0 characters included, so the cFileName line alone holds
     * 1048576 entries.
     */
    public String toString(String desc, int indent) {
        StringBuffer strBuffer = new StringBuffer();        

        if (desc != null) {
            CdrHelper.printIndent(strBuffer, indent);
            strBuffer.append(desc).append(":\n");
        }

        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("uiBegin: ").append(uiBegin).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("iControl: ").append(iControl).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("iTimeStamp: ").append(iTimeStamp).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("cUserName: ");
        for(int i = 0; i < 64; i++) {
            strBuffer.append(cUserName[i]).append(", ");
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("cCmpID: ");
        for(int i = 0; i < 64; i++) {
            strBuffer.append(cCmpID[i]).append(", ");
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("cCmpName: ");
        for(int i = 0; i < 64; i++) {
            strBuffer.append(cCmpName[i]).append(", ");
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("cExecCmpName: ");
        for(int i = 0; i < 64; i++) {
            strBuffer.append(cExecCmpName[i]).append(", ");
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("iLeastCoreNum: ").append(iLeastCoreNum).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("iBestCoreNum: ").append(iBestCoreNum).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("fNeedMem: ").append(fNeedMem).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("cExecFileName: ");
        for(int i = 0; i < 256; i++) {
            strBuffer.append(cExecFileName[i]).append(", ");
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("cUploadFilePath: ");
        for(int i = 0; i < 256; i++) {
            strBuffer.append(cUploadFilePath[i]).append(", ");
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("cUploadFileName: ");
        for(int i = 0; i < 256; i++) {
            strBuffer.append(cUploadFileName[i]).append(", ");
        }
        strBuffer.append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("iFileNum: ").append(iFileNum).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("iFileSize: ").append(iFileSize).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("iFileId: ").append(iFileId).append("\n");
        CdrHelper.printIndent(strBuffer, indent+1);
        strBuffer.append("cFileName: ");
        for(int i = 0; i < 1048576; i++) {
            strBuffer.append(cFileName[i]).append(", ");
        }
        strBuffer.append("\n");

        return strBuffer.toString();
    }

}
