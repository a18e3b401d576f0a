/* Stand-in for the resource manager, the server that commands the hardware nodes: it is not rebuilt.
 * It reads each UserToManager through the project's own dds.DDSCommunication (domain 3, Topic_U2RM_Cmd)
 * and answers on Topic_RM2U_Cmd with a ManagerToUser that echoes cUserName, iControl, cCmpName and
 * iTimeStamp, uiRetCode 0; an install is answered once its last segment (iFileId == iFileNum-1) has arrived.
 * The files it receives are kept in the folder it is given: an install's segments joined in iFileId order
 * under cUploadFileName, a load's sysconfig.xml under its name. */
package resourcemanager;

import appcontrol.AppControl.ManagerControlType;

import dds.DDSCommunication;
import dds.DDSCommunication.PubOrSubType;
import dds.DDSParticipant;
import dds.DDSParticipant.IDLType;

import idl.ManagerToUser;
import idl.UserToManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import service.ServiceImpl;

public class ResourceManagerStandIn extends Thread
{
	private File m_fileDir;
	private DDSCommunication m_DDSU2M;
	private DDSCommunication m_DDSM2U;
	private volatile boolean m_bStop = false;
	private Map<String, TreeMap<Integer, byte[]>> m_fileNameToSegments = new HashMap<String, TreeMap<Integer, byte[]>>();

	public ResourceManagerStandIn(String fileDir)
	{
		m_fileDir = new File(fileDir);
		m_fileDir.mkdirs();
		DDSParticipant participant = DDSParticipant.getDDSParticipant();
		m_DDSU2M = new DDSCommunication(participant, 3, IDLType.UserToManagerType, PubOrSubType.Sub, "Topic_U2RM_Cmd");
		m_DDSM2U = new DDSCommunication(participant, 3, IDLType.ManagerToUserType, PubOrSubType.Pub, "Topic_RM2U_Cmd");
		setDaemon(true);
	}

	public void stopRunning()
	{
		m_bStop = true;
	}

	public void run()
	{
		UserToManager cmd = new UserToManager();
		while (!m_bStop)
		{
			if (m_DDSU2M.cmmDataRead(cmd) != 0)
			{
				try
				{
					sleep(5);
				}
				catch (InterruptedException e)
				{
					return;
				}
				continue;
			}
			try
			{
				if (keepFile(cmd))
				{
					answer(cmd);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/* 保存收到的文件；命令完整（安装的最后一段已到）时返回true */
	private boolean keepFile(UserToManager cmd) throws IOException
	{
		String fileName = String.valueOf(cmd.cUploadFileName).trim();
		byte[] content = new byte[Math.max(cmd.iFileSize, 0)];
		ServiceImpl.charToByte(content, 0, cmd.cFileName, 0, content.length);

		if (cmd.iControl == ManagerControlType.RegisterWithCompile.getNum()
		        || cmd.iControl == ManagerControlType.RegisterWithoutCompile.getNum())
		{
			TreeMap<Integer, byte[]> segments = m_fileNameToSegments.computeIfAbsent(fileName,
			        name -> new TreeMap<Integer, byte[]>());
			segments.put(cmd.iFileId, content);
			if (cmd.iFileId != cmd.iFileNum - 1)
			{
				return false;
			}
			ByteArrayOutputStream joined = new ByteArrayOutputStream();
			for (byte[] segment : segments.values())
			{
				joined.write(segment);
			}
			m_fileNameToSegments.remove(fileName);
			Files.write(new File(m_fileDir, fileName).toPath(), joined.toByteArray());
		}
		else if (!fileName.isEmpty())
		{
			Files.write(new File(m_fileDir, fileName).toPath(), content);
		}
		return true;
	}

	private void answer(UserToManager cmd)
	{
		ManagerToUser ack = new ManagerToUser();
		System.arraycopy(cmd.cUserName, 0, ack.cUserName, 0, ack.cUserName.length);
		System.arraycopy(cmd.cCmpName, 0, ack.cCmpName, 0, ack.cCmpName.length);
		ack.iControl = cmd.iControl;
		ack.iTimeStamp = cmd.iTimeStamp;
		ack.uiRetCode = 0;
		m_DDSM2U.cmmDataSend(ack);
	}
}
