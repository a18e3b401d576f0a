/*
 * Sends samples through DDSCommunication publishers and subscribers on the shared participant and
 * checks that they arrive field by field on the same domain and topic. A subscriber on another
 * domain must see nothing, and a read with nothing waiting must return -2.
 */
package dds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import dds.DDSCommunication.PubOrSubType;
import dds.DDSParticipant.IDLType;
import idl.CmpSigProcDataFormat;
import idl.UserToManager;
import service.ServiceImpl;

public class DDSCommunicationTest {
	private final DDSParticipant m_participant = DDSParticipant.getDDSParticipant();

	@Test
	public void userToManagerArrivesIntactOnSameDomainOnly() {
		DDSCommunication sub = new DDSCommunication(m_participant, 7, IDLType.UserToManagerType, PubOrSubType.Sub, "T_U2M");
		DDSCommunication otherDomainSub = new DDSCommunication(m_participant, 8, IDLType.UserToManagerType, PubOrSubType.Sub, "T_U2M");
		DDSCommunication pub = new DDSCommunication(m_participant, 7, IDLType.UserToManagerType, PubOrSubType.Pub, "T_U2M");
		// Gives -2 before anything is published, as it does again once the one sample has been
		// read.
		assertEquals(-2, sub.cmmDataRead(new UserToManager()));

		UserToManager sent = new UserToManager();
		sent.iControl = 4;
		sent.iTimeStamp = 12345;
		sent.fNeedMem = 100.5f;
		ServiceImpl.Str2CharArray(sent.cUserName, "admin");
		// An element far into cFileName is set so the comparison shows the large array arrives
		// whole.
		sent.cFileName[1048575] = 'z';
		assertEquals(0, pub.cmmDataSend(sent));

		UserToManager received = new UserToManager();
		assertEquals(0, sub.cmmDataRead(received));
		// Equality covers every field set above.
		assertEquals(sent, received);
		assertEquals(-2, sub.cmmDataRead(new UserToManager()));
		assertEquals(-2, otherDomainSub.cmmDataRead(new UserToManager()));
	}

	@Test
	public void cmpSigProcDataFormatArrivesIntact() {
		DDSCommunication sub = new DDSCommunication(m_participant, 7, IDLType.CmpSigProcDataFormatType, PubOrSubType.Sub, "T_SIG");
		DDSCommunication pub = new DDSCommunication(m_participant, 7, IDLType.CmpSigProcDataFormatType, PubOrSubType.Pub, "T_SIG");
		CmpSigProcDataFormat sent = new CmpSigProcDataFormat();
		sent.SysCtrlTable[0] = 0xAAAA5555;
		// The far end of the signal data is set to check that it survives the trip.
		sent.usSigProcData[4194303] = 77;
		pub.cmmDataSend(sent);
		// Changed after the send, yet the received copy must hold 0, so the sent values are the
		// ones present at the moment of sending.
		sent.SysCtrlTable[1] = 9;

		CmpSigProcDataFormat received = new CmpSigProcDataFormat();
		assertEquals(0, sub.cmmDataRead(received));
		assertEquals(0xAAAA5555, received.SysCtrlTable[0]);
		assertEquals(0, received.SysCtrlTable[1]);
		assertEquals(77, received.usSigProcData[4194303]);
	}
}
