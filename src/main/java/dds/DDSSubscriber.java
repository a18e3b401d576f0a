/*
 * Wraps the RTI Connext DDS calls on the receiving side. One method creates a subscriber on a
 * participant, another attaches a data reader for a topic to that subscriber, and four read
 * methods each take at most one sample of one generated type. The subscriber must exist before its
 * readers. Creation failures print to standard error and return null. Reads return 0 once a sample
 * has been copied into the caller's object, and -2 otherwise.
 */
package dds;

import com.rti.dds.domain.DomainParticipant;
import com.rti.dds.infrastructure.RETCODE_NO_DATA;
import com.rti.dds.infrastructure.StatusKind;
import com.rti.dds.subscription.DataReader;
import com.rti.dds.subscription.InstanceStateKind;
import com.rti.dds.subscription.SampleInfo;
import com.rti.dds.subscription.SampleInfoSeq;
import com.rti.dds.subscription.SampleStateKind;
import com.rti.dds.subscription.Subscriber;
import com.rti.dds.subscription.ViewStateKind;
import com.rti.dds.topic.Topic;

import idl.CmpSigProcDataFormat;
import idl.CmpSigProcDataFormatDataReader;
import idl.CmpSigProcDataFormatSeq;
import idl.DataFormat;
import idl.DataFormatDataReader;
import idl.DataFormatSeq;
import idl.ManagerToUser;
import idl.ManagerToUserDataReader;
import idl.ManagerToUserSeq;
import idl.UserToManager;
import idl.UserToManagerDataReader;
import idl.UserToManagerSeq;

public class DDSSubscriber 
{
	/***
	 * 创建数据推送者唯一订阅者
	 * @param participant
	 * @return
	 */
	public static Subscriber CmmCreateSubscriber(DomainParticipant participant)
	{
		Subscriber subscriber = null;
		// Default QoS and no listener, so no callbacks fire and data is pulled by the read
		// methods.
		subscriber = participant.create_subscriber(
				DomainParticipant.SUBSCRIBER_QOS_DEFAULT, null, 
				StatusKind.STATUS_MASK_NONE);
		// Failure is signalled only by null, so callers must check the result before creating
		// readers on it.
		if (subscriber == null) 
		{
			System.err.println("create_subscriber error\n");
			return null;
		}
		return subscriber;
	}
	
	/***
	 * 给订阅者绑定主题和数据读取器
	 * @param sub
	 * @param topic
	 * @return
	 */
	public static DataReader Cmm_datareader(Subscriber sub,Topic topic)
	
	{
		DataReader datareader = null;
		// Creates the reader with default QoS and no listener; to use a read method below, the
		// result must be narrowed to the generated reader type of its topic.
		datareader = sub.create_datareader(
				topic, Subscriber.DATAREADER_QOS_DEFAULT, null, 
				-1073741825);
		if (datareader == null) 
		{
			System.err.println("create_datareader error\n");
			return null;
		}
				
          return datareader;
 
	}
	
	/***
	 * 数据接收方法
	 * @return 
	 */
	public static Integer CmmManagerToUserRead(ManagerToUserDataReader reader,ManagerToUser recvIdl) 
	{
		//接收数据
		ManagerToUserSeq _dataSeqMU = new ManagerToUserSeq();
		SampleInfoSeq  _infoSeq = new SampleInfoSeq();
		try 
		{
			// Takes at most one sample in any sample, view or instance state, removing it from the
			// reader, so a backlog of samples needs one call per sample.
			reader.take(_dataSeqMU, _infoSeq, 1, SampleStateKind.ANY_SAMPLE_STATE, ViewStateKind.ANY_VIEW_STATE, InstanceStateKind.ANY_INSTANCE_STATE);
			
			for (int i = 0; i < _dataSeqMU.size(); ++i) 
			{
				SampleInfo info = (SampleInfo) _infoSeq.get(i);
				// A sample without valid data carries no payload and is skipped, which ends in the
				// -2 return below.
				if (info.valid_data) 
				{
					// The sample is copied because the loaned buffers are handed back in the
					// finally block before the caller sees the result.
					recvIdl.copy_from((ManagerToUser) _dataSeqMU.get(i));
					return 0;
				}
			} 
		} 
		catch (RETCODE_NO_DATA noData) 
		{
			// No data to process 
			return -2;
		} 
		finally 
		{ 
			// Runs on every exit, including the returns of 0 and -2, so each take is matched by
			// one return of the loan; other exceptions still propagate after it.
			reader.return_loan(_dataSeqMU, _infoSeq);
		}
		
		// Reached when the taken sample had no valid data, so callers see the same -2 as for an
		// empty reader.
		return -2;
	}
	
	/***
	 * 数据接收方法
	 * @return 
	 */
	public static Integer CmmUserToManagerRead(UserToManagerDataReader reader,UserToManager recvIdl) 
	{
		//接收数据
		UserToManagerSeq _dataSeqMU = new UserToManagerSeq();
		SampleInfoSeq  _infoSeq = new SampleInfoSeq();
		try 
		{
			// Same flow as CmmManagerToUserRead, for UserToManager samples.
			reader.take(_dataSeqMU, _infoSeq, 1, SampleStateKind.ANY_SAMPLE_STATE, ViewStateKind.ANY_VIEW_STATE, InstanceStateKind.ANY_INSTANCE_STATE);
			
			for (int i = 0; i < _dataSeqMU.size(); ++i) 
			{
				SampleInfo info = (SampleInfo) _infoSeq.get(i);
				if (info.valid_data) 
				{
					recvIdl.copy_from((UserToManager) _dataSeqMU.get(i));
					return 0;
				}
			} 
		} 
		catch (RETCODE_NO_DATA noData) 
		{
			// No data to process 
			return -2;
		} 
		finally 
		{ 
			reader.return_loan(_dataSeqMU, _infoSeq);
		}
		
		return -2;
	}
	
	/***
	 * 数据接收方法
	 * @return 
	 */
	public static Integer CmmDataFormatRead(DataFormatDataReader reader,DataFormat recvIdl) 
	{
		//接收数据
		DataFormatSeq _dataSeqMU = new DataFormatSeq();
		SampleInfoSeq  _infoSeq = new SampleInfoSeq();
		try 
		{
			// Same flow as CmmManagerToUserRead, for DataFormat samples.
			reader.take(_dataSeqMU, _infoSeq, 1, SampleStateKind.ANY_SAMPLE_STATE, ViewStateKind.ANY_VIEW_STATE, InstanceStateKind.ANY_INSTANCE_STATE);
			
			for (int i = 0; i < _dataSeqMU.size(); ++i) 
			{
				SampleInfo info = (SampleInfo) _infoSeq.get(i);
				if (info.valid_data) 
				{
					recvIdl.copy_from((DataFormat) _dataSeqMU.get(i));
					return 0;
				}
			} 
		} 
		catch (RETCODE_NO_DATA noData) 
		{
			// No data to process 
			return -2;
		} 
		finally 
		{ 
			reader.return_loan(_dataSeqMU, _infoSeq);
		}
		
		return -2;
	}
	
	/***
	 * 数据接收方法
	 * @return 
	 */
	public static Integer CmmCmpSigProcDataFormatRead(CmpSigProcDataFormatDataReader reader,CmpSigProcDataFormat recvIdl) 
	{
		//接收数据
		CmpSigProcDataFormatSeq _dataSeqMU = new CmpSigProcDataFormatSeq();
		SampleInfoSeq  _infoSeq = new SampleInfoSeq();
		try 
		{
			// Same flow as CmmManagerToUserRead, for CmpSigProcDataFormat samples.
			reader.take(_dataSeqMU, _infoSeq, 1, SampleStateKind.ANY_SAMPLE_STATE, ViewStateKind.ANY_VIEW_STATE, InstanceStateKind.ANY_INSTANCE_STATE);
			
			for (int i = 0; i < _dataSeqMU.size(); ++i) 
			{
				SampleInfo info = (SampleInfo) _infoSeq.get(i);
				if (info.valid_data) 
				{
					recvIdl.copy_from((CmpSigProcDataFormat) _dataSeqMU.get(i));
					return 0;
				}
			} 
		} 
		catch (RETCODE_NO_DATA noData) 
		{
			// No data to process 
			return -2;
		} 
		finally 
		{ 
			reader.return_loan(_dataSeqMU, _infoSeq);
		}
		
		return -2;
	}
}
