/*
 * Holds one fixed-size message record of ints and zero-padded char arrays, with deep copy,
 * field-by-field equality, a summing hash and an indented text dump. create and clear produce an
 * all-zero record, and copy_from, equals and hashCode each walk every field in declaration order.
 * The char arrays keep fixed lengths of 64 or 1048576. copy_from needs each destination array to
 * be at least as long as its source array.
 */
package idl;

import com.rti.dds.cdr.CdrHelper;
import com.rti.dds.infrastructure.Copyable;

import java.io.Serializable;

public class ManagerToUser implements Copyable, Serializable
{

    // Member variable definitions
    public int uiBegin= 0;
    public int iControl= 0;
    public int iTimeStamp= 0;
    public char[] cUserName= new char[64];
    public char[] cCmpID= new char[64];
    public char[] cCmpName= new char[64];
    public int uiRetCode= 0;
    public int iFileNum= 0;
    /**
     * At 1048576 chars of 2 bytes each, this array alone takes 2 MiB per instance, and clear,
     * equals, hashCode and toString each loop over all of it.
     */
    public char[] cFileName= new char[1048576];

    public ManagerToUser() {
    }

    /**
     * Makes a deep copy: the fresh arrays from the field initializers are filled from other, and a
     * null other throws NullPointerException.
     */
    public ManagerToUser(ManagerToUser other) {

        this();
        copy_from(other);

    }

    /**
     * Returns an Object rather than a ManagerToUser, so callers must cast; the new instance is
     * reset through clear.
     */
    public static Object create() {

        ManagerToUser self;
        self = new  ManagerToUser();
        self.clear();
        return self;

    }

    /**
     * Sets every int to 0 and every char slot to the NUL character, across each array's full fixed
     * length.
     */
    public void clear() {

        uiBegin = 0;
        iControl = 0;
        iTimeStamp = 0;
        for (int i = 0; i < 64 ; ++i) {
            cUserName[i] = '\0';
        }
        for (int i = 0; i < 64 ; ++i) {
            cCmpID[i] = '\0';
        }
        for (int i = 0; i < 64 ; ++i) {
            cCmpName[i] = '\0';
        }
        uiRetCode = 0;
        iFileNum = 0;
        for (int i = 0; i < 1048576 ; ++i) {
            cFileName[i] = '\0';
        }

    }

    /**
     * Only an exact ManagerToUser class match can be equal. Arrays compare element by element, so
     * two records that differ only after a string's terminating NUL are still unequal.
     */
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }
        if(getClass() != o.getClass()) {
            return false;
        }

        ManagerToUser otherObj = (ManagerToUser)o;

        if(this.uiBegin != otherObj.uiBegin) {
            return false;
        }
        if(this.iControl != otherObj.iControl) {
            return false;
        }
        if(this.iTimeStamp != otherObj.iTimeStamp) {
            return false;
        }
        for (int i = 0; i < 64 ; ++i) {
            if (this.cUserName[i] != otherObj.cUserName[i]) {
                return false;
            }
        }
        for (int i = 0; i < 64 ; ++i) {
            if (this.cCmpID[i] != otherObj.cCmpID[i]) {
                return false;
            }
        }
        for (int i = 0; i < 64 ; ++i) {
            if (this.cCmpName[i] != otherObj.cCmpName[i]) {
                return false;
            }
        }
        if(this.uiRetCode != otherObj.uiRetCode) {
            return false;
        }
        if(this.iFileNum != otherObj.iFileNum) {
            return false;
        }
        for (int i = 0; i < 1048576 ; ++i) {
            if (this.cFileName[i] != otherObj.cFileName[i]) {
                return false;
            }
        }

        return true;

    }

    /**
     * Sums all ints and all char code points with wrapping int arithmetic, so records that are
     * equal under equals hash alike. Example: uiBegin 1, iControl 2 and cUserName[0] 'A' (65),
     * with the rest zero, give 68.
     */
    public int hashCode() {

        int result = 0;
        result += (int)uiBegin;

        result += (int)iControl;

        result += (int)iTimeStamp;

        for (int i = 0; i < 64 ; ++i) {
            result += (int)cUserName[i];
        }

        for (int i = 0; i < 64 ; ++i) {
            result += (int)cCmpID[i];
        }

        for (int i = 0; i < 64 ; ++i) {
            result += (int)cCmpName[i];
        }

        result += (int)uiRetCode;

        result += (int)iFileNum;

        for (int i = 0; i < 1048576 ; ++i) {
            result += (int)cFileName[i];
        }

        return result;

    }

    /**
     * Copies the scalars and copies array contents into this object's own arrays, so no array is
     * shared with src; returns this.
     */
    public Object copy_from(Object src) {

        ManagerToUser typedSrc = (ManagerToUser) src;
        ManagerToUser typedDst = this;

        typedDst.uiBegin = typedSrc.uiBegin;
        typedDst.iControl = typedSrc.iControl;
        typedDst.iTimeStamp = typedSrc.iTimeStamp;
        System.arraycopy(typedSrc.cUserName, 0, typedDst.cUserName, 0, typedSrc.cUserName.length);

        System.arraycopy(typedSrc.cCmpID, 0, typedDst.cCmpID, 0, typedSrc.cCmpID.length);

        System.arraycopy(typedSrc.cCmpName, 0, typedDst.cCmpName, 0, typedSrc.cCmpName.length);

        typedDst.uiRetCode = typedSrc.uiRetCode;
        typedDst.iFileNum = typedSrc.iFileNum;
        System.arraycopy(typedSrc.cFileName, 0, typedDst.cFileName, 0, typedSrc.cFileName.length);

        return this;

    }

    public String toString() {

        return toString("", 0);

    }

    /**
     * A non-null desc adds a header line at indent, even when desc is empty, and each field then
     * goes on its own line at indent plus one. Every array slot, NUL padding included, is printed
     * with a trailing comma and space, so cFileName alone adds over a million entries.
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
        for(int _i_0=0; _i_0 < 64; ++_i_0) {
            strBuffer.append(cUserName[(_i_0)]).append(", ");
        }
        strBuffer.append("\n");

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("cCmpID: ");
        for(int _i_0=0; _i_0 < 64; ++_i_0) {
            strBuffer.append(cCmpID[(_i_0)]).append(", ");
        }
        strBuffer.append("\n");

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("cCmpName: ");
        for(int _i_0=0; _i_0 < 64; ++_i_0) {
            strBuffer.append(cCmpName[(_i_0)]).append(", ");
        }
        strBuffer.append("\n");

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("uiRetCode: ").append(uiRetCode).append("\n");  

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("iFileNum: ").append(iFileNum).append("\n");  

        CdrHelper.printIndent(strBuffer, indent+1);       
        strBuffer.append("cFileName: ");
        for(int _i_0=0; _i_0 < 1048576; ++_i_0) {
            strBuffer.append(cFileName[(_i_0)]).append(", ");
        }
        strBuffer.append("\n");

        return strBuffer.toString();

    }

}
