/*
 * Static helpers that create a publisher and a data writer with default QoS on an RTI DDS
 * participant, and write one sample of each of four IDL types. DDSCommunication calls
 * CmmCreatePublisher, then Cmm_datawriter with that publisher and a topic, and later the typed
 * write helper that matches the topic's type.
 */
package dds;

import com.rti.dds.domain.DomainParticipant;
import com.rti.dds.infrastructure.InstanceHandle_t;
import com.rti.dds.publication.DataWriter;
import com.rti.dds.publication.Publisher;
import com.rti.dds.topic.Topic;

import idl.CmpSigProcDataFormat;
import idl.CmpSigProcDataFormatDataWriter;
import idl.DataFormat;
import idl.DataFormatDataWriter;
import idl.ManagerToUser;
import idl.ManagerToUserDataWriter;
import idl.UserToManager;
import idl.UserToManagerDataWriter;

public class DDSPublisher {
	
	public static Publisher CmmCreatePublisher(DomainParticipant participant){
		
		Publisher publisher = null;
		
		/* create publisher */
	    publisher = participant.create_publisher(DomainParticipant.PUBLISHER_QOS_DEFAULT, null, 0);
	    if (publisher == null) {
	    	System.err.println("create_publisher error\n");
	         return null;
	    }
	    
	    return publisher;
	}

	public static DataWriter Cmm_datawriter(Publisher pub,Topic topic){

		DataWriter writer = null;

		// Uses the same default-QoS, no-listener pattern; the type registered for the topic
		// decides which typed writer comes back for the later casts.
		writer = pub.create_datawriter(topic,Publisher.DATAWRITER_QOS_DEFAULT, null, 0);
	    if (writer == null) {
	    	System.err.println("create_datawriter error\n");
	         return null;
	    }

		return writer;
	}
	
	public static void CmmUserToManagerWrite(UserToManagerDataWriter writer ,UserToManager  sendIdl){
		// HANDLE_NIL lets the middleware locate the instance from the key fields of the sample
		// itself. The success line is printed once write returns, with no result checked.
		InstanceHandle_t instance_handle = InstanceHandle_t.HANDLE_NIL; 
		writer.write(sendIdl, instance_handle);
		System.out.println("Writing UserToManager Success!!!");
	}

	public static void CmmManagerToUserWrite(ManagerToUserDataWriter writer ,ManagerToUser  sendIdl){
		InstanceHandle_t instance_handle = InstanceHandle_t.HANDLE_NIL; 
		writer.write(sendIdl, instance_handle);
		System.out.println("Writing ManagerToUser Success!!!");
	}
	
	public static void CmmDataFormatWrite(DataFormatDataWriter writer,DataFormat sendIdl){
		InstanceHandle_t instance_handle = InstanceHandle_t.HANDLE_NIL; 
		writer.write(sendIdl, instance_handle);
		System.out.println("Writing DataFormat Success!!!");
	}
	
	public static void CmmCmpSigProcDataFormatWrite(CmpSigProcDataFormatDataWriter writer,CmpSigProcDataFormat sendIdl){
		InstanceHandle_t instance_handle = InstanceHandle_t.HANDLE_NIL; 
		writer.write(sendIdl, instance_handle);
		System.out.println("Writing CmpSigProcDataFormat Success!!!");
	}
	
}
