/*
 * Creates DDS topics for four generated data types on a participant the caller supplies. Each
 * method first registers its type under the type support's own name, because create_topic refers
 * to the type by that name. Topics use default QoS, no listener and an empty status mask. A
 * failure prints to standard error and returns null. The caller chooses the topic name, so one
 * type can back several topics.
 */
package dds;

import com.rti.dds.domain.DomainParticipant;
import com.rti.dds.infrastructure.StatusKind;
import com.rti.dds.topic.Topic;

import idl.CmpSigProcDataFormatTypeSupport;
import idl.DataFormatTypeSupport;
import idl.ManagerToUserTypeSupport;
import idl.UserToManagerTypeSupport;

public class DDSTopic 
{	
	/***
	 * 传参domainparticipant参与者，注册类型并创建主题
	 * @return	
	 */
	public static Topic CmmCreateUserToManagerTopic(DomainParticipant participant, String topicName)
	{
		Topic topic 	= null;
		// The registered name and the name given to create_topic must match, which is why both
		// come from get_type_name.
		String type_name	= UserToManagerTypeSupport.get_type_name();
		UserToManagerTypeSupport.register_type(participant,type_name);
		topic = participant.create_topic(
				topicName, type_name, 
				DomainParticipant.TOPIC_QOS_DEFAULT, null, 
				StatusKind.STATUS_MASK_NONE);
		if (topic == null) 
		{
			System.err.println("create_topic error\n");
			return null;
		}
		
		return topic;
	}
	
	/***
	 * 传参domainparticipant参与者，注册类型并创建主题
	 * @return	
	 */
	public static Topic CmmCreateManagerToUserTopic(DomainParticipant participant, String topicName)
	{
		Topic topic 	= null;
		// Same steps as CmmCreateUserToManagerTopic, for ManagerToUser.
		String type_name	= ManagerToUserTypeSupport.get_type_name();
		ManagerToUserTypeSupport.register_type(participant,type_name);
		topic = participant.create_topic(
				topicName, type_name, 
				DomainParticipant.TOPIC_QOS_DEFAULT, null, 
				StatusKind.STATUS_MASK_NONE);
		if (topic == null) 
		{
			System.err.println("create_topic error\n");
			return null;
		}
		
		return topic;
	}
	
	/***
	 * 传参domainparticipant参与者，注册类型并创建主题
	 * @return	
	 */
	public static Topic CmmCreateDataFormatTopic(DomainParticipant participant, String topicName)
	{
		Topic topic 	= null;
		// Same steps as CmmCreateUserToManagerTopic, for DataFormat.
		String type_name	= DataFormatTypeSupport.get_type_name();
		DataFormatTypeSupport.register_type(participant,type_name);
		topic = participant.create_topic(
				topicName, type_name, 
				DomainParticipant.TOPIC_QOS_DEFAULT, null, 
				StatusKind.STATUS_MASK_NONE);
		if (topic == null) 
		{
			System.err.println("create_topic error\n");
			return null;
		}
		
		return topic;
	}
	
	/***
	 * 传参domainparticipant参与者，注册类型并创建主题
	 * @return	
	 */
	public static Topic CmmCreateCmpSigProcDataFormatTopic(DomainParticipant participant, String topicName)
	{
		Topic topic 	= null;
		// Same steps as CmmCreateUserToManagerTopic, for CmpSigProcDataFormat.
		String type_name	= CmpSigProcDataFormatTypeSupport.get_type_name();
		CmpSigProcDataFormatTypeSupport.register_type(participant,type_name);
		topic = participant.create_topic(
				topicName, type_name, 
				DomainParticipant.TOPIC_QOS_DEFAULT, null, 
				StatusKind.STATUS_MASK_NONE);
		if (topic == null) 
		{
			System.err.println("create_topic error\n");
			return null;
		}
		
		return topic;
	}
}
