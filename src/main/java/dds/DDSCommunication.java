/*
 * Wraps one typed DDS endpoint, either a reader or a writer, for one topic in one domain. The
 * constructor gets the domain participant from the supplied DDSParticipant and at once builds the
 * chain for its direction: subscriber or publisher, then topic, then reader or writer. cmmDataRead
 * and cmmDataSend cast the stored endpoint and the caller's object to the classes matching the
 * configured IDL type, then delegate to DDSSubscriber or DDSPublisher. Build failures are only
 * printed, so callers see them as negative codes from read and send.
 */
package dds;

import com.rti.dds.domain.DomainParticipant;
import com.rti.dds.publication.DataWriter;
import com.rti.dds.publication.Publisher;
import com.rti.dds.subscription.DataReader;
import com.rti.dds.subscription.Subscriber;
import com.rti.dds.topic.Topic;

import dds.DDSParticipant.IDLType;

import idl.CmpSigProcDataFormat;
import idl.CmpSigProcDataFormatDataReader;
import idl.CmpSigProcDataFormatDataWriter;
import idl.DataFormat;
import idl.DataFormatDataReader;
import idl.DataFormatDataWriter;
import idl.ManagerToUser;
import idl.ManagerToUserDataReader;
import idl.ManagerToUserDataWriter;
import idl.UserToManager;
import idl.UserToManagerDataReader;
import idl.UserToManagerDataWriter;

public class DDSCommunication {
	
	/**
	 * Topic name, domain, IDL type and direction are fixed at construction and select both the
	 * topic lookup and the casts in every later read or send.
	 */
	private String                   m_topicName;
	private Integer                  m_domainId;
	private IDLType                  m_curIDLType;
	private PubOrSubType             m_curIOType;
	
	public enum PubOrSubType
	{
	  Pub,
	  Sub
	}
	
	/**
	 * At most one of the reader and writer chains below gets filled: a Sub instance leaves
	 * m_writer null, and a Pub instance leaves m_reader null.
	 */
	private DDSParticipant    m_ddsParticipant = null;
	private DomainParticipant m_participant = null; 
	//sub need
	private Subscriber m_subscriber = null; 
	private Topic      m_subtopic   = null;
	private DataReader m_reader     = null; 
	//pub need
	private Publisher  m_publisher = null; 
	private Topic      m_pubtopic  = null;
	private DataWriter m_writer    = null;
	
	
	
	public DDSCommunication(DDSParticipant ddsParticipant,Integer domain, IDLType idlType, PubOrSubType ioType, String topicName){
		m_curIDLType = idlType;
		m_curIOType  = ioType;
		m_topicName  = topicName;
		m_domainId = domain;
		m_ddsParticipant = ddsParticipant;
		
		// With a null participant holder nothing is created, so every later read or send returns
		// -1.
		if(m_ddsParticipant != null) {
			m_participant = m_ddsParticipant.getParticipant(domain);
			// The create methods' integer result is discarded here; a failure shows up only later,
			// as a null reader or writer.
			if(m_curIOType == PubOrSubType.Sub){
				this.createDataReader();
			}else if(m_curIOType == PubOrSubType.Pub){
				this.createDataWriter();
			}
		}
	}

    /**
     * Returns -1 without a reader, -2 for an IDL type outside the four handled, and otherwise
     * whatever the matching DDSSubscriber read returns. recvObj must be an instance of the class
     * matching m_curIDLType, for example a UserToManager for UserToManagerType, or the cast throws
     * ClassCastException.
     */
    public Integer cmmDataRead(Object recvObj){
    	Integer ret = 0;
    	if(m_reader == null){
    		System.err.println("m_reader is null.");
    		return -1;
    	}
    	switch(m_curIDLType){
    
    	case UserToManagerType:{
    		ret = DDSSubscriber.CmmUserToManagerRead((UserToManagerDataReader) m_reader, (UserToManager)recvObj);
    		break;
    	}
    	
    	case ManagerToUserType:{
    		ret = DDSSubscriber.CmmManagerToUserRead((ManagerToUserDataReader) m_reader, (ManagerToUser)recvObj);
    		break;
    	}
    	
        case DataFormatType:{
        	ret = DDSSubscriber.CmmDataFormatRead((DataFormatDataReader) m_reader, (DataFormat)recvObj);
    		break;
    	}
        
        case CmpSigProcDataFormatType:{
        	ret = DDSSubscriber.CmmCmpSigProcDataFormatRead((CmpSigProcDataFormatDataReader) m_reader, (CmpSigProcDataFormat)recvObj);
    		break;
    	}
        	
        //需要增加信息类型 todo	
        	
        default:{
        	System.err.println("input type error");
    		return -2;
    	}
    	}
    	return ret;
    }

    /**
     * Returns -1 for a null object or a missing writer, -2 for an unhandled IDL type, and 0
     * otherwise, because the DDSPublisher write helpers return nothing. sendObj must match the
     * configured IDL type or the cast throws ClassCastException.
     */
    public Integer cmmDataSend(Object  sendObj){
    	
    	Integer ret = 0;
    	if(sendObj == null){
    		System.err.println("input error in cmmDataRead.");
    		return -1;
    	}else if(m_writer == null){
    		System.err.println("writer is null.");
    		return -1;
    	}
 
    	switch(m_curIDLType){
    	
    	case UserToManagerType:{
    		DDSPublisher.CmmUserToManagerWrite((UserToManagerDataWriter) m_writer, (UserToManager)sendObj);
    		break;
    	}
    	
    	case ManagerToUserType:{
    		DDSPublisher.CmmManagerToUserWrite((ManagerToUserDataWriter) m_writer, (ManagerToUser)sendObj);
    		break;
    	}
    	
    	case DataFormatType:{
    		DDSPublisher.CmmDataFormatWrite((DataFormatDataWriter) m_writer, (DataFormat)sendObj);
    		break;
    	}
    	
    	case CmpSigProcDataFormatType:{
    		DDSPublisher.CmmCmpSigProcDataFormatWrite((CmpSigProcDataFormatDataWriter) m_writer, (CmpSigProcDataFormat)sendObj);
    		break;
    	}
    	
    	default:{
        	System.err.println("input type error");
    		ret = -2;
    	}
    	}
    	
    	return ret;
    }

    /**
     * Builds subscriber, topic and reader in that order, each needing the one before. Returns -1
     * for no participant or an unhandled type, -2, -3 or -4 for a failed subscriber, topic or
     * reader, and 0 on success.
     */
    private Integer createDataReader(){

		if(m_participant == null){
    		return -1;
    	}
    	
		m_subscriber = DDSSubscriber.CmmCreateSubscriber(m_participant);
    	if(m_subscriber == null){
    		System.err.println("CmmCreateSubscriber error.");
    		return -2;
    	}
    	
    	// Each case passes the constant it matched, so the topic is requested with the same type
    	// the reader is later cast to. A null m_curIDLType makes this switch throw
    	// NullPointerException.
    	switch(this.m_curIDLType)
    	{
    	
    	case UserToManagerType:{
    		this.m_subtopic = m_ddsParticipant.getTopic(this.m_domainId, this.m_topicName,IDLType.UserToManagerType);
    		break;
    	}
    	
    	case ManagerToUserType:{
    		this.m_subtopic = m_ddsParticipant.getTopic(this.m_domainId, this.m_topicName,IDLType.ManagerToUserType);
    		break;
    	}
    	
        case DataFormatType:{
        	this.m_subtopic = m_ddsParticipant.getTopic(this.m_domainId, this.m_topicName,IDLType.DataFormatType);
    		break;
    	}
        case CmpSigProcDataFormatType:{
        	this.m_subtopic = m_ddsParticipant.getTopic(this.m_domainId, this.m_topicName,IDLType.CmpSigProcDataFormatType);
    		break;
    	}
    	
    	default:{
        	System.err.println("input type error.");
    		return -1;
    	}
    	}
    	
    	if(this.m_subtopic == null){
    		System.err.println("getTopic error.");
    		return -3;
    	}
    	
    	this.m_reader = DDSSubscriber.Cmm_datareader(m_subscriber, this.m_subtopic);
    	if(this.m_reader == null){
    		System.err.println("create_datareader error.");
    		return -4;
    	}
    	return 0;
	}

	//这里如果适用各类idl 可能会增加一些处理信息 todo
	private Integer createDataWriter(){
    	
		// Mirrors createDataReader for the publishing side, with the same return codes; m_writer
		// is assigned last and is the only field cmmDataSend checks.
		if(m_participant == null){
    		return -1;
    	}
    	
		m_publisher = DDSPublisher.CmmCreatePublisher(m_participant);
    	if(m_publisher == null){
    		System.err.println("CmmCreatePublisher error.");
    		return -2;
    	}
    	
    	switch(this.m_curIDLType)
    	{
    	
    	case UserToManagerType:{
    		this.m_pubtopic = m_ddsParticipant.getTopic(this.m_domainId, this.m_topicName,IDLType.UserToManagerType);
    		break;
    	}
    	
    	case ManagerToUserType:{
    		this.m_pubtopic = m_ddsParticipant.getTopic(this.m_domainId, this.m_topicName,IDLType.ManagerToUserType);
    		break;
    	}
    	
        case DataFormatType:{
        	this.m_pubtopic = m_ddsParticipant.getTopic(this.m_domainId, this.m_topicName,IDLType.DataFormatType);
    		break;
    	}
        case CmpSigProcDataFormatType:{
        	this.m_pubtopic = m_ddsParticipant.getTopic(this.m_domainId, this.m_topicName,IDLType.CmpSigProcDataFormatType);
    		break;
    	}
    	
    	default:{
        	System.err.println("input type error");
    		return -1;
    	}
    	}
    	
    	if(this.m_pubtopic == null){
    		System.err.println("getTopic error.");
    		return -3;
    	}
    	
    	this.m_writer = DDSPublisher.Cmm_datawriter(m_publisher,this.m_pubtopic);
    	if(this.m_writer == null){
    		System.err.println("create_datareader error.");
    		return -4;
    	}
    	
		return 0;
	}
}
