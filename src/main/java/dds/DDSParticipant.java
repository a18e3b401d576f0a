/*
 * Keeps one process-wide instance that caches a DDS DomainParticipant per domain ID and, per
 * domain, the Topics keyed by topic name plus IDL type. getParticipant creates the participant on
 * the first request for a domain. getTopic only works once that participant exists and returns
 * null otherwise, so callers must call getParticipant first for each domain. The public methods
 * are synchronized on the one instance, which guards both maps.
 */
package dds;

import com.rti.dds.domain.DomainParticipant;
import com.rti.dds.domain.DomainParticipantFactory;
import com.rti.dds.topic.Topic;

import java.util.HashMap;
import java.util.Map;

public class DDSParticipant {
	/**
	 * Holds the participant for one domain together with the topics created on it.
	 */
	class DomainInfo{
		//topic的名字和类型作为 key
		public Map<String, Topic> topicNameForTopic = null;
		public DomainParticipant participant        = null;
		
		public DomainInfo(){
			this.topicNameForTopic = new HashMap<String, Topic>();
		}
		
	}
	
	public enum IDLType
	{
		CmpSigProcDataType,
		CmpCtrlDataType,
		CmpAckDataType,
		CmpMoniDataType,
		UserToManagerType,
		ManagerToUserType,
		CommandInfoType,
		CommandRetInfoType,
		DataFormatType,
		CmpSigProcDataFormatType
	}
	
	private static DDSParticipant m_DDSParticipant = null;
	private DDSParticipant(){
	}
	
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized DDSParticipant getDDSParticipant(){
		if(null == m_DDSParticipant)
			m_DDSParticipant = new DDSParticipant();
        return m_DDSParticipant;
	}
	
	//<domainID,DomainInfo>
	private Map<Integer, DomainInfo> m_domianIdForInfo = new HashMap<Integer, DomainInfo>();
	
	//如果域中不存在时，创建
	public synchronized DomainParticipant getParticipant(int iDomainID){
		DomainParticipant participant = null;
		DomainInfo domainInfo = null;
		
		if(m_domianIdForInfo.containsKey(iDomainID)){
			domainInfo = m_domianIdForInfo.get(iDomainID);
			participant = domainInfo.participant;
		}else{
			participant = this.createParticipant(iDomainID);
		}
		
		return participant;
	}
	
	public synchronized Topic getTopic(int iDomainID,String topicName,IDLType idlType){
		Topic topic = null;
		//组成key
		String dKey = topicName + "_"+idlType;
		
		if(m_domianIdForInfo.containsKey(iDomainID))
		{
			DomainInfo domainInfo = m_domianIdForInfo.get(iDomainID);
			if(domainInfo.topicNameForTopic.containsKey(dKey))
			{
				topic = domainInfo.topicNameForTopic.get(dKey);
			}else{
				topic = this.createTopic(iDomainID, topicName, idlType);
			}
			
		}else{
			//如果没有参与者不处理...
			System.err.printf("getTopic:there in no such a participant in domain:%d\n",iDomainID);
		}
			
		return topic;
	}
		
	private DomainParticipant createParticipant(int iDomainID){
		DomainParticipant participant = null;
		// getParticipant only calls this method after finding the domain absent, so in practice
		// the creation branch runs.
		if(m_domianIdForInfo.containsKey(iDomainID)){
			
		}else{
			participant = DomainParticipantFactory.TheParticipantFactory.create_participant(iDomainID,
					DomainParticipantFactory.PARTICIPANT_QOS_DEFAULT, null, 0);
			
			// A failed creation is not stored, so a later getParticipant call for the same domain
			// tries again.
			if(participant == null){
				System.err.println("create_participant error\n");
				return null;
			}
			
			DomainInfo domainInfo = new DomainInfo();
			domainInfo.participant = participant;
			m_domianIdForInfo.put(iDomainID, domainInfo);
		}
		
		return participant;
	}
	
	private Topic createTopic(int iDomainID, String topicName, IDLType idlType){
		Topic topic = null;
		
		String dKey = topicName+"_"+idlType;
		
		if(m_domianIdForInfo.containsKey(iDomainID)){
			DomainInfo domainInfo = m_domianIdForInfo.get(iDomainID);
			// Only four of the ten IDL types can create a topic here; any other type prints an
			// error and returns null.
			switch(idlType){
			case UserToManagerType:{
				topic = DDSTopic.CmmCreateUserToManagerTopic(domainInfo.participant,topicName);
				break;
			}
			case ManagerToUserType:{
				topic = DDSTopic.CmmCreateManagerToUserTopic(domainInfo.participant,topicName);
				break;
			}
			case DataFormatType:{
				topic = DDSTopic.CmmCreateDataFormatTopic(domainInfo.participant, topicName);
				break;
			}
			case CmpSigProcDataFormatType:{
				topic = DDSTopic.CmmCreateCmpSigProcDataFormatTopic(domainInfo.participant, topicName);
				break;
			}
			default:{
				System.out.println("input type error\n");
				return null;
			}
			}
			
			// A null topic is not cached, so the next getTopic call with the same key tries to
			// create it again.
			if(topic != null){
				domainInfo.topicNameForTopic.put(dKey, topic);
			}
			
		}
		return topic;
	}
	
}
