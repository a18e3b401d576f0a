/*
 * Holds one fixed-layout control record: two leading shorts, two 64-character arrays, more shorts
 * and ints, and a closing short, all starting at zero. It implements Copyable and Serializable.
 * create() hands out cleared instances and copy_from overwrites every field of an existing one.
 * equals and hashCode agree because both read every field, including all 64 elements of each
 * array. toString renders one field per line, indented through CdrHelper.printIndent.
 */
package idl;

import com.rti.dds.cdr.CdrHelper;
import com.rti.dds.infrastructure.Copyable;

import java.io.Serializable;

public class CmpCtrlDataFormat implements Copyable, Serializable{

    //--------------------------typed C语言结构体的变量类型定义---------------------------------------
    /* short * sizeof(short) 2 */
    public short usHeadFlag = (short)0;
    /* short * sizeof(short) 2 */
    public short usCmdType = (short)0;
    /* CHAR 用户名称 char[64] * sizeof(char) 64 */
    public char pcUserName[] = new char[64];
    /* CHAR SPB板卡编号 char[64] * sizeof(char) 64 */
    public char pcSpbId[] = new char[64];
    /* short SPB板卡下行接口编号 short * sizeof(short) 2 */
    public short usSpbIntfIndex = (short)0;
    /* short 工作状态 short * sizeof(short) 2 */
    public short usWorkMode = (short)0;
    /* int 请求体数据第一帧的帧号 int * sizeof(int) 4 */
    public int iFirstFrameId = 0;
    /* int 请求体数据帧数 int * sizeof(int) 4 */
    public int iFetchFrameSum = 0;
    /* int Z方向维数；各通道超声数据帧数 */
    /* int * sizeof(int) */
    /* ４ */
    public int iZDim = 0;
    /* int Y方向维数 */
    /* int * sizeof(int) ４ */
    public int iYDim = 0;
    /* int X方向维数 */
    /* int * sizeof(int) ４ */
    public int iXDim = 0;
    /* short 结束标志 short * sizeof(short) 2 */
    public short usEndFlag = (short)0;

    //--------------------------------------------------------------------------
    //--Constructor   ----------------------------------------------------------
    //--------------------------------------------------------------------------

    /* Default constructor.   */
    public CmpCtrlDataFormat() {
        // Only Object's constructor runs here; the field initializers have already allocated both
        // 64-element arrays filled with zero characters.
        super();
    }

    /* Copy constructor.      */
    public CmpCtrlDataFormat(CmpCtrlDataFormat other){
        // Chaining to this() guarantees both arrays exist before copy_from copies into them; a
        // null other fails with NullPointerException on the first field read.
        this();
        copy_from(other);
    }

    /**
     * The return type is Object so generic code, such as a sequence filling empty slots, can build
     * elements without knowing this class; the result has every field zero.
     */
    public static  Object create() {
        CmpCtrlDataFormat another = new CmpCtrlDataFormat();
        another.clear();
        return another;
    }

    /**
     * Zeroes the arrays in place, so the same array objects stay attached and any reference to
     * them sees the cleared contents; the fixed bound of 64 requires each array to hold at least
     * 64 elements.
     */
    public void  clear(){
        this.usHeadFlag = (short)0;
        this.usCmdType = (short)0;
        for(int i = 0;i < 64;i++)
            this.pcUserName[i] = (char)0;
        for(int i = 0;i < 64;i++)
            this.pcSpbId[i] = (char)0;
        this.usSpbIntfIndex = (short)0;
        this.usWorkMode = (short)0;
        this.iFirstFrameId = 0;
        this.iFetchFrameSum = 0;
        this.iZDim = 0;
        this.iYDim = 0;
        this.iXDim = 0;
        this.usEndFlag = (short)0;
    }

     public boolean equals (Object o) {

        if (o == null) {
            return false;
        }    

        // Exact class comparison means an instance of a subclass is never equal to an instance of
        // this class, even with identical fields.
        if(getClass() != o.getClass()) {
            return false;
        }

        CmpCtrlDataFormat otherObj = (CmpCtrlDataFormat)o;
        int i = 0;
        if(this.usHeadFlag != otherObj.usHeadFlag) {
            return false;
        }    
        if(this.usCmdType != otherObj.usCmdType) {
            return false;
        }    

        // Arrays are compared element by element, so two records with separate arrays but the same
        // characters are equal.
        for(i = 0;i < 64;i++)
            if(this.pcUserName[i] != otherObj.pcUserName[i]) {
                return false;
            }    

        for(i = 0;i < 64;i++)
            if(this.pcSpbId[i] != otherObj.pcSpbId[i]) {
                return false;
            }    

        if(this.usSpbIntfIndex != otherObj.usSpbIntfIndex) {
            return false;
        }    
        if(this.usWorkMode != otherObj.usWorkMode) {
            return false;
        }    
        if(this.iFirstFrameId != otherObj.iFirstFrameId) {
            return false;
        }    
        if(this.iFetchFrameSum != otherObj.iFetchFrameSum) {
            return false;
        }    
        if(this.iZDim != otherObj.iZDim) {
            return false;
        }    
        if(this.iYDim != otherObj.iYDim) {
            return false;
        }    
        if(this.iXDim != otherObj.iXDim) {
            return false;
        }    
        if(this.usEndFlag != otherObj.usEndFlag) {
            return false;
        }    

        return true;
    }

    /**
     * Plain sum of every field, so equal records always hash alike. For example, usHeadFlag 1,
     * usCmdType 2 and everything else zero gives 3. Shorts are sign-extended, so -1 adds -1, a
     * character such as 'A' adds 65, and overflow simply wraps.
     */
    public int hashCode() {
        int __result = 0;
        __result += (int)usHeadFlag;  
        __result += (int)usCmdType;  
        for(int i = 0;i < 64;i++)
            __result += (int)pcUserName[i];  
        for(int i = 0;i < 64;i++)
            __result += (int)pcSpbId[i];  
        __result += (int)usSpbIntfIndex;  
        __result += (int)usWorkMode;  
        __result += (int)iFirstFrameId;  
        __result += (int)iFetchFrameSum;  
        __result += (int)iZDim;  
        __result += (int)iYDim;  
        __result += (int)iXDim;  
        __result += (int)usEndFlag;  
        return __result;
    }

    public Object copy_from(Object src) {

        // Any argument that is not a CmpCtrlDataFormat throws ClassCastException here.
        CmpCtrlDataFormat typedSrc = (CmpCtrlDataFormat) src;
        CmpCtrlDataFormat typedDst = this;

        typedDst.usHeadFlag = typedSrc.usHeadFlag;             
        typedDst.usCmdType = typedSrc.usCmdType;             
        // Contents are copied into this object's existing array rather than sharing the source
        // array, so later edits to the source do not show here; the source length must not exceed
        // the destination's.
        System.arraycopy(typedSrc.pcUserName, 0, typedDst.pcUserName, 0, typedSrc.pcUserName.length); 
        
        System.arraycopy(typedSrc.pcSpbId, 0, typedDst.pcSpbId, 0, typedSrc.pcSpbId.length); 
        
        typedDst.usSpbIntfIndex = typedSrc.usSpbIntfIndex;             
        typedDst.usWorkMode = typedSrc.usWorkMode;             
        typedDst.iFirstFrameId = typedSrc.iFirstFrameId;             
        typedDst.iFetchFrameSum = typedSrc.iFetchFrameSum;             
        typedDst.iZDim = typedSrc.iZDim;             
        typedDst.iYDim = typedSrc.iYDim;             
        typedDst.iXDim = typedSrc.iXDim;             
        typedDst.usEndFlag = typedSrc.usEndFlag;             

        // Returning this lets callers store the result directly, as a sequence does when it writes
        // the copied element back into its slot.
        return this;

    }

    public String toString(){
        // Passing an empty but non-null desc still prints a header, so the output begins with a
        // line containing only ":" followed by fields at indent 1.
        return toString("", 0);
    }

    /**
     * A null desc skips the header line; field lines are always printed one level deeper than
     * indent.
     */
    public String toString(String desc, int indent) {
        StringBuffer strBuffer = new StringBuffer();  

        if (desc != null) {
            CdrHelper.printIndent(strBuffer, indent);
            strBuffer.append(desc).append(":\n"); 
        }

        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("usHeadFlag: ").append(usHeadFlag).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("usCmdType: ").append(usCmdType).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("pcUserName: ");  
        // All 64 elements are printed, each followed by ", ", including trailing zero characters.
        for(int i = 0;i < 64;i++)
            strBuffer.append(pcUserName[i]).append(", "); 
        strBuffer.append("\n");  
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("pcSpbId: ");  
        for(int i = 0;i < 64;i++)
            strBuffer.append(pcSpbId[i]).append(", "); 
        strBuffer.append("\n");  
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("usSpbIntfIndex: ").append(usSpbIntfIndex).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("usWorkMode: ").append(usWorkMode).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("iFirstFrameId: ").append(iFirstFrameId).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("iFetchFrameSum: ").append(iFetchFrameSum).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("iZDim: ").append(iZDim).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("iYDim: ").append(iYDim).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("iXDim: ").append(iXDim).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("usEndFlag: ").append(usEndFlag).append("\n");   
        return strBuffer.toString();
    }

}
