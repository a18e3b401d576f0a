/*
 * Holds one acknowledgement record as a Java mirror of a fixed-layout C struct, and gives it the
 * value operations a DDS data type needs: reset, copy, field-wise equality, hashing and a text
 * dump. create() and clear() produce an all-zero record. copy_from fills an existing record in
 * place, and the copy constructor pairs construction with copy_from. clear, equals, hashCode,
 * copy_from and toString all walk the same fields in declaration order, so a new field has to be
 * added to each of them to keep them consistent.
 */
package idl;

import com.rti.dds.cdr.CdrHelper;
import com.rti.dds.infrastructure.CharSeq;
import com.rti.dds.infrastructure.Copyable;

import java.io.Serializable;

/**
 * Unsigned C types are held in signed Java types of the same width, so an unsigned short above
 * 32767 or an unsigned int above 2147483647 reads back negative here; for example, a usHeadFlag of
 * 0xFFFF is the short -1.
 */
public class CmpAckDataFormat implements Copyable, Serializable{

    //--------------------------typed C语言结构体的变量类型定义---------------------------------------
    /* unsigned short * sizeof(short) = 2*/
    public short usHeadFlag = (short)0;
    /* unsigned short * sizeof(short) = 2*/
    public short usCmdType = (short)0;
    /* 用户名称 char[64] * sizeof(char) = 64*/
    public char pcUserName[] = new char[64];
    /* SPB板卡编号 char[64] * sizeof(char) = 64*/
    public char pcSpbId[] = new char[64];
    /* SPB板下行接口编号 unsigned short * sizeof(short) = 2*/
    public short usSpbIntfIndex = (short)0;
    /* 工作状态 unsigned short * sizeof(short) = 2*/
    public short usWorkMode = (short)0;
    /* 获取体数据第一帧帧号 unsigned int * sizeof(int) = 4*/
    public int uiFirstFrameId = 0;
    /* 获取数据帧数 unsigned int * sizeof(int) = 4*/
    public int uiFetchFrameSum = 0;
    /* Z方向数据维数：各通道超声数据帧数 int * sizeof(int) = 4*/
    public int iZDim = 0;
    /* Y维数 int * sizeof(int) = 4*/
    public int iYDim = 0;
    /* X维数 int * sizeof(int) = 4*/
    public int iXDim = 0;
    /* 数据类型 unsigned short * sizeof(short) = 2*/
    public short usDataType = (short)0;
    /* 体数据 char[67108864] * sizeof(char) = 67108864*/
    public CharSeq APDispData =  new CharSeq(MAX_FRAME_LEN.VALUE);
    /* 回传响应码 short * sizeof(short) = 2*/
    public short iRetCode = (short)0;
    /* 错误信息缓冲区 char[256] * sizeof(char) = 256*/
    public char pcErrLog[] = new char[256];
    /* 结束符 unsigned short * sizeof(short) = 2*/
    public short usEndFlag = (short)0;

    //--------------------------------------------------------------------------
    //--Constructor   ----------------------------------------------------------
    //--------------------------------------------------------------------------

    /* Default constructor.   */
    public CmpAckDataFormat() {
        // Only the field initializers do work here: they allocate the three char arrays and create
        // APDispData with MAX_FRAME_LEN.VALUE as its capacity.
        super();
    }

    /* Copy constructor.      */
    public CmpAckDataFormat(CmpAckDataFormat other){
        // this() has to run first so that the destination arrays and sequence exist before
        // copy_from writes into them.
        this();
        copy_from(other);
    }

    /**
     * Returns the record as Object so it can serve as a generic factory; clear() then zeroes all
     * fields and clears APDispData.
     */
    public static  Object create() {
        CmpAckDataFormat another = new CmpAckDataFormat();
        another.clear();
        return another;
    }

    /**
     * Keeps the same array objects and overwrites their characters with zero; APDispData is
     * cleared in place and skipped if it is null.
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
        this.uiFirstFrameId = 0;
        this.uiFetchFrameSum = 0;
        this.iZDim = 0;
        this.iYDim = 0;
        this.iXDim = 0;
        this.usDataType = (short)0;
        if(this.APDispData != null)
            this.APDispData.clear();
        this.iRetCode = (short)0;
        for(int i = 0;i < 256;i++)
            this.pcErrLog[i] = (char)0;
        this.usEndFlag = (short)0;
    }

     /**
      * Returns false on null or on any other runtime class, including subclasses. It then compares
      * fields in declaration order and returns at the first difference, checking arrays element by
      * element over their fixed lengths and APDispData through CharSeq.equals.
      */
     public boolean equals (Object o) {

        if (o == null) {
            return false;
        }    

        if(getClass() != o.getClass()) {
            return false;
        }

        CmpAckDataFormat otherObj = (CmpAckDataFormat)o;
        int i = 0;
        if(this.usHeadFlag != otherObj.usHeadFlag) {
            return false;
        }    
        if(this.usCmdType != otherObj.usCmdType) {
            return false;
        }    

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
        if(this.uiFirstFrameId != otherObj.uiFirstFrameId) {
            return false;
        }    
        if(this.uiFetchFrameSum != otherObj.uiFetchFrameSum) {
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
        if(this.usDataType != otherObj.usDataType) {
            return false;
        }    
        if(!this.APDispData.equals(otherObj.APDispData)) {
            return false;
        }    
        if(this.iRetCode != otherObj.iRetCode) {
            return false;
        }    

        for(i = 0;i < 256;i++)
            if(this.pcErrLog[i] != otherObj.pcErrLog[i]) {
                return false;
            }    

        if(this.usEndFlag != otherObj.usEndFlag) {
            return false;
        }    

        return true;
    }

    /**
     * Adds up every field value as an int, so records equal under equals give equal sums, and the
     * sum wraps on overflow. Example: usHeadFlag 1 and usCmdType 0xFFFF (the short -1), with
     * everything else zero, gives 1 + (-1) + APDispData.hashCode(), the same as an all-zero
     * record.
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
        __result += (int)uiFirstFrameId;  
        __result += (int)uiFetchFrameSum;  
        __result += (int)iZDim;  
        __result += (int)iYDim;  
        __result += (int)iXDim;  
        __result += (int)usDataType;  
        __result += APDispData.hashCode(); 
        __result += (int)iRetCode;  
        for(int i = 0;i < 256;i++)
            __result += (int)pcErrLog[i];  
        __result += (int)usEndFlag;  
        return __result;
    }

    /**
     * Overwrites this record in place and returns this. If src is another type the cast throws
     * ClassCastException, and a null src fails on the first field read.
     */
    public Object copy_from(Object src) {

        CmpAckDataFormat typedSrc = (CmpAckDataFormat) src;
        CmpAckDataFormat typedDst = this;

        typedDst.usHeadFlag = typedSrc.usHeadFlag;             
        typedDst.usCmdType = typedSrc.usCmdType;             
        // Copies as many characters as the source array holds; with both arrays at their
        // initialized length of 64, this overwrites the whole destination.
        System.arraycopy(typedSrc.pcUserName, 0, typedDst.pcUserName, 0, typedSrc.pcUserName.length); 
        
        System.arraycopy(typedSrc.pcSpbId, 0, typedDst.pcSpbId, 0, typedSrc.pcSpbId.length); 
        
        typedDst.usSpbIntfIndex = typedSrc.usSpbIntfIndex;             
        typedDst.usWorkMode = typedSrc.usWorkMode;             
        typedDst.uiFirstFrameId = typedSrc.uiFirstFrameId;             
        typedDst.uiFetchFrameSum = typedSrc.uiFetchFrameSum;             
        typedDst.iZDim = typedSrc.iZDim;             
        typedDst.iYDim = typedSrc.iYDim;             
        typedDst.iXDim = typedSrc.iXDim;             
        typedDst.usDataType = typedSrc.usDataType;             
        // Keeps the destination's own CharSeq object and fills it through its copy_from, instead
        // of assigning the source reference.
        typedDst.APDispData.copy_from(typedSrc.APDispData);
        typedDst.iRetCode = typedSrc.iRetCode;             
        System.arraycopy(typedSrc.pcErrLog, 0, typedDst.pcErrLog, 0, typedSrc.pcErrLog.length); 
        
        typedDst.usEndFlag = typedSrc.usEndFlag;             

        return this;

    }

    public String toString(){
        // The empty description still prints a header line holding only ":" followed by each field
        // at indent 1.
        return toString("", 0);
    }

    /**
     * A null desc leaves out the header line; fields always go one indent level deeper than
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
        // All 64 characters are printed, trailing zero characters included, and each is followed
        // by ", ", so the line ends with a separator.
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
        strBuffer.append("uiFirstFrameId: ").append(uiFirstFrameId).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("uiFetchFrameSum: ").append(uiFetchFrameSum).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("iZDim: ").append(iZDim).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("iYDim: ").append(iYDim).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("iXDim: ").append(iXDim).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("usDataType: ").append(usDataType).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("APDispData: ");  
        // Only the current size of APDispData is printed, with separators between elements and
        // none after the last; elements x, y, z print as "x, y, z".
        for(int i = 0;i < APDispData.size();i++)
            if(!( i== 0))strBuffer.append(", ").append((char)APDispData.get(i)); 
            else strBuffer.append((char)APDispData.get(i)); 
        strBuffer.append("\n");  
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("iRetCode: ").append(iRetCode).append("\n");   
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("pcErrLog: ");  
        for(int i = 0;i < 256;i++)
            strBuffer.append(pcErrLog[i]).append(", "); 
        strBuffer.append("\n");  
        CdrHelper.printIndent(strBuffer, indent+1);      
        strBuffer.append("usEndFlag: ").append(usEndFlag).append("\n");   
        return strBuffer.toString();
    }

}
