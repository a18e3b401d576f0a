/*
 * Runs a background thread that keeps reading ManagerToUser samples from a DDS subscription and
 * puts each one it receives into a shared concurrent queue, which other threads can drain. The
 * constructor opens the subscribe channel only when it is given a participant. run() then loops
 * until stopRunning is called, no channel exists, or the IDL type is not ManagerToUserType.
 */
package appcontrol;

import dds.DDSCommunication;
import dds.DDSParticipant;

import idl.ManagerToUser;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AppFeedBackThread extends Thread {
	/**
	 * Other threads poll this queue while run() offers to it, so it must stay a concurrent queue.
	 */
	public Queue<ManagerToUser> m_mulist         = new ConcurrentLinkedQueue<ManagerToUser>();
	private DDSParticipant.IDLType m_IdlType  = null;
	private DDSCommunication       m_Connection = null;
	/**
	 * Volatile so that a stopRunning call from another thread is seen by the run loop on its next
	 * check.
	 */
	private volatile boolean m_stopped = false;

	public AppFeedBackThread(DDSParticipant ddsParticipant, Integer domain, DDSParticipant.IDLType IDLType, String topicName){
		

		this.m_IdlType = IDLType;
		//创建反馈读通道
		if(ddsParticipant != null) {
			this.m_Connection = new DDSCommunication(ddsParticipant,domain,IDLType,DDSCommunication.PubOrSubType.Sub,topicName);
		}
	}

	public synchronized void stopRunning(){
	       m_stopped = true;
	}

	@Override
	public void run() {
		//接收程序
		System.out.println("AppFeedBackThread start run!");
		Integer ret = 0;
		while(true){
			// A missing participant leaves the channel null, so the thread returns at once without
			// reading.
			if(m_stopped || m_Connection == null){
				return;	
			}
			
			switch(m_IdlType){

			case ManagerToUserType:{
				ManagerToUser recvIdl = new ManagerToUser();
				ret = m_Connection.cmmDataRead(recvIdl);
				// Only a return code of 0 counts as a received sample; any other value leaves the
				// queue unchanged and the loop reads again.
				if(ret==0){
					System.out.printf("recved:%d time: %d\n", recvIdl.iControl, recvIdl.iTimeStamp);
					m_mulist.offer(recvIdl);
				}
				break;
			}
			default:{
				System.err.println("unexpected input IDLType");
				return;
			}
			
		    }


		}
	}
}
