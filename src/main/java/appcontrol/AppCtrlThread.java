/*
 * Sends application management commands to a resource manager over DDS and waits for the manager's
 * matching reply to each one. The commands are install, uninstall, load and run control. It can
 * also export a task description XML instead. Callers first set the project path, the deployment
 * file and the component maps through the setters, then start the thread. run() creates a
 * publisher on the user-to-manager topic and an AppFeedBackThread on the manager-to-user topic. It
 * then dispatches on the command type and finally stops and joins the feedback thread. Every send
 * reuses the single m_CmdU2M message, and each reply is matched against the user name, command
 * number, identifier and the timestamp taken at the start of run().
 */
package appcontrol;

import dds.DDSCommunication;
import dds.DDSParticipant;

import idl.ManagerToUser;
import idl.UserToManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

import service.FileUtil;
import service.ServiceImpl;

/**
 * One instance handles one command; m_bIsSuccess is written by run() or appExport(), so
 * isAppCtrlExecSuccess is meaningful only after either has finished.
 */
public class AppCtrlThread extends Thread
{
	private String m_appProPath; // 应用工程路径
	private String m_sysconfigFilepath; // 部署信息文件路径
	private Map<String, String> m_cmpNameToHwType; // map<CMPName,HwType>
	private Map<String, String> m_cmpNameToCmpId = new HashMap<String, String>(); // map<CMPName,CMPID>
	/**
	 * The list order is fixed: index 0 is leastCoreNum, 1 is bestCoreNum and 2 is needMem. Both
	 * appExport and uploadCmpProjectFile read the values by these positions.
	 */
	private Map<String, List<String>> m_cmpNameToCmpRes = new HashMap<String, List<String>>(); // map<CMPName,list<leastCoreNum,bestCoreNum,needMem>>
	private String m_cmpExecFileName = "DDDFrame"; // 构件可执行程序名
	private String m_userName = "DefaultUser"; // 用户名
	private Integer m_appID; // 应用ID
	private String m_appName;
	/**
	 * Set once at the start of run() and sent as its int cast in every message; a reply counts
	 * only if it echoes that same int value.
	 */
	private long m_iTimeStamp; // 时间戳
	private Integer m_iDomain = 3; // 域号
	private String m_TopicNameM2U = "Topic_RM2U_Cmd"; // 资源管理器向用户端发送主题
	private String m_TopicNameU2M = "Topic_U2RM_Cmd"; // 用户向资源管理器发送主题
	private DDSCommunication m_DDSU2M = null; // 向资源管理器发送DDS
	private AppFeedBackThread m_appFeedBackThread = null; // 接收资源管理器应答流程
	private DDSParticipant m_ddsParticipant = null; // 域参与者工厂
	private AppControl.ManagerControlType m_cmdType; // 命令类型，枚举类型
	/**
	 * One message object is shared by all sends of this command; each handler clears it first, and
	 * fields set for one component stay until the next component overwrites them.
	 */
	private UserToManager m_CmdU2M = (UserToManager) UserToManager.create(); // 用户向资源管理器发送
	/**
	 * In seconds; handleAckOfManager turns it into a count of 10 ms polls, so 60 gives 6000 polls.
	 */
	private Integer m_iBackTimeOut = 60; // 返回超时时间(单位s)
	/**
	 * Last path component of the project path, used as the relative directory in messages and in
	 * the exported XML.
	 */
	private String m_appDir; // 应用相对目录
	private boolean m_bIsSuccess = false; // 应用命令执行情况

	public AppCtrlThread(DDSParticipant ddsParticipant,
	        AppControl.ManagerControlType cmdType, String userName, Integer appID,
	        String appName)
	{
		this.m_ddsParticipant = ddsParticipant;
		this.m_cmdType = cmdType;
		this.m_userName = userName;
		this.m_appID = appID;
		this.m_appName = appName;
	}

	public void setAppProPath(String appProPath)
	{
		m_appProPath = appProPath;
		// Backslashes are turned into slashes so File.getName finds the last component on any
		// platform, e.g. "C:\work\demo" becomes "C:/work/demo" and m_appDir becomes "demo".
		m_appProPath = m_appProPath.replace("\\", "/");
		File appPath = new File(m_appProPath);
		m_appDir = appPath.getName();
	}

	public void setSysconfigFilepath(String sysconfigFilepath)
	{
		m_sysconfigFilepath = sysconfigFilepath;
	}

	public void setCmpNameToHwType(Map<String, String> cmpNameToHwType)
	{
		m_cmpNameToHwType = cmpNameToHwType;
	}

	/*
	 * 禁止解析外部实体
	 */
	private static void disableExternalEntities(SAXReader reader)
	{
		try
		{
			// Turns off external general entities, external parameter entities and external DTD
			// loading; if a feature is unsupported the exception is only printed and the reader is
			// still used.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
	}

	public void setCmpNameToCmpId(String packinfoPath)
	{
		// Each child of the root must carry cmpName and cmpID attributes, otherwise attribute()
		// yields null and getValue throws; a repeated cmpName keeps the last ID, and a read
		// failure leaves the map unchanged.
		File file = new File(packinfoPath);
		// 创建saxReader对象
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		Document doc = null;
		try
		{
			// 通过read方法读取一个文件 转换成Document对象
			doc = reader.read(file);
		}
		catch (DocumentException e)
		{
			e.printStackTrace();
			return;
		}
		// 获取根节点元素对象
		Element root = doc.getRootElement();
		// 遍历获取里面节点信息
		Iterator<Element> iter = root.elementIterator();

		while (iter.hasNext())
		{
			Element cmp = iter.next();
			String cmpName = cmp.attribute("cmpName").getValue();
			String id = cmp.attribute("cmpID").getValue();
			m_cmpNameToCmpId.put(cmpName, id);
		}
	}

	public void setCmpResourceDeployFilePath(String cmpResFilePath)
	{
		// Only the children of the root's workMode element are read, and each must have all four
		// attributes; values are stored as strings and parsed only when a component is uploaded.
		File file = new File(cmpResFilePath);
		// 创建saxReader对象
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		Document doc = null;
		try
		{
			// 通过read方法读取一个文件 转换成Document对象
			doc = reader.read(file);
		}
		catch (DocumentException e)
		{
			e.printStackTrace();
			return;
		}
		// 获取根节点元素对象
		Element root = doc.getRootElement();
		// 遍历获取里面节点信息
		Iterator<Element> iter = root.element("workMode").elementIterator();

		while (iter.hasNext())
		{
			Element cmp = iter.next();
			String cmpName = cmp.attribute("cmpName").getValue();
			String leastCoreNum = cmp.attribute("leastCoreNum").getValue();
			String bestCoreNum = cmp.attribute("bestCoreNum").getValue();
			String needMem = cmp.attribute("needMem").getValue();

			List<String> resList = new ArrayList<String>();
			resList.add(leastCoreNum);
			resList.add(bestCoreNum);
			resList.add(needMem);
			m_cmpNameToCmpRes.put(cmpName, resList);
		}
	}

	/*
	 * 工程导出
	 */
	public void appExport()
	{
		// Copies sysconfig.xml into the project directory, then builds one cmpInfo per entry of
		// m_cmpNameToCmpId. Any exception is printed and returns before m_bIsSuccess is set.
		try
		{
			// 拷贝sysconfig.xml到相应的目录下
			FileUtil.copyFile(m_sysconfigFilepath, m_appProPath,
			        "sysconfig.xml");

			Document doc = DocumentHelper.createDocument();
			Element root = doc.addElement("root");
			Element sigTaskEle = root.addElement("sigTask");
			Element taskStatusEle = sigTaskEle.addElement("taskStatus");
			taskStatusEle.addAttribute("name", m_appName);
			taskStatusEle.addAttribute("workModeId", m_appID.toString());
			taskStatusEle.addAttribute("remoteState", "2");
			taskStatusEle.addAttribute("localState", "1");
			Element taskProPathEle = sigTaskEle.addElement("taskProPath");
			taskProPathEle.addAttribute("value", m_appDir);
			Element sysconfigPathEle = sigTaskEle.addElement("sysconfigPath");
			// Paths are relative to the project directory name, e.g. with m_appDir "demo" and
			// component "cmpA" this gives "demo/sysconfig.xml", "demo/cmpA/" and
			// "demo/cmpA/Debug".
			sysconfigPathEle.addAttribute("value", m_appDir + "/sysconfig.xml");
			Element cmpInfoListEle = sigTaskEle.addElement("cmpInfoList");

			Iterator<Map.Entry<String, String>> iter = m_cmpNameToCmpId.entrySet()
			        .iterator();
			while (iter.hasNext())
			{
				Map.Entry<String, String> entry = iter.next();
				String cmpID = entry.getValue();
				String cmpName = entry.getKey();
				Element cmpInfoEle = cmpInfoListEle.addElement("cmpInfo");
				cmpInfoEle.addAttribute("cmpName", cmpName);
				cmpInfoEle.addAttribute("cmpID", cmpID);

				Element cmpProPathEle = cmpInfoEle.addElement("cmpProPath");
				cmpProPathEle.addAttribute("value", m_appDir + "/" + cmpName
				        + "/");
				Element ExecInfoEle = cmpInfoEle.addElement("ExecInfo");
				Element FilePathEle = ExecInfoEle.addElement("FilePath");
				FilePathEle.addAttribute("value", m_appDir + "/" + cmpName
				        + "/Debug");
				Element FileNameEle = ExecInfoEle.addElement("FileName");
				FileNameEle.addAttribute("value", this.m_cmpExecFileName);
				Element resourceInfoEle = cmpInfoEle
				        .addElement("resourceInfo");
				if (m_cmpNameToCmpRes.containsKey(cmpName))
				{
					List<String> resList = m_cmpNameToCmpRes.get(cmpName);
					resourceInfoEle.addAttribute("leastCoreNum", resList.get(0));
					resourceInfoEle.addAttribute("bestCoreNum", resList.get(1));
					resourceInfoEle.addAttribute("needMem", resList.get(2));
				}
				else
				{
					// Components without a resource entry get the same defaults that
					// uploadCmpProjectFile sends: 1 core least, 1 core best, 100 for memory.
					resourceInfoEle.addAttribute("leastCoreNum", "1");
					resourceInfoEle.addAttribute("bestCoreNum", "1");
					resourceInfoEle.addAttribute("needMem", "100");
				}
			}

			// 生成AppTaskInfo.xml文件
			File appProFile = new File(m_appProPath);
			// The file goes beside the project directory, not inside it, e.g. "/work/demo" gives
			// "/work/AppTaskInfo.xml".
			String appTaskInfoPath = appProFile.getParent() + File.separator
			        + "AppTaskInfo.xml";
			XMLWriter writer = new XMLWriter(OutputFormat.createPrettyPrint());
			try (FileOutputStream fos = new FileOutputStream(appTaskInfoPath))
			{
				writer.setOutputStream(fos);
				writer.write(doc);
				writer.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}

		m_bIsSuccess = true;
	}

	public boolean isAppCtrlExecSuccess()
	{
		return m_bIsSuccess;
	}

	public void run()
	{
		// Taken before any message is built so every message and every expected reply of this run
		// carries the same value.
		m_iTimeStamp = System.currentTimeMillis();
		// 创建Pub
		m_DDSU2M = new DDSCommunication(m_ddsParticipant, m_iDomain,
		        DDSParticipant.IDLType.UserToManagerType,
		        DDSCommunication.PubOrSubType.Pub, m_TopicNameU2M);
		// 创建应答线程
		m_appFeedBackThread = new AppFeedBackThread(m_ddsParticipant,
		        m_iDomain, DDSParticipant.IDLType.ManagerToUserType, m_TopicNameM2U);

		// 判断对象创建情况
		if (m_DDSU2M != null && m_appFeedBackThread != null)
		{
			try
			{
				// Waits two seconds after creating both endpoints before the feedback thread
				// starts and anything is sent; an interruption is only printed.
				sleep(2000);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// 启动应答线程
			m_appFeedBackThread.start();

			// 发送命令
			Integer iRetCode = appCmdExec();
			// Only 0 counts as success; any negative reply code or a timeout leaves m_bIsSuccess
			// false.
			if (iRetCode == 0)
			{
				m_bIsSuccess = true;
			}

			// 结束应答线程
			m_appFeedBackThread.stopRunning();
			// The feedback thread is stopped only after appCmdExec returns, because
			// handleAckOfManager reads its queue throughout the command.
			try
			{
				// 等待应答线程完全退出
				m_appFeedBackThread.join();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			System.err.println("m_DDSU2M or m_appFeedBackThread create failed\n");
		}
	}

	private Integer appCmdExec()
	{
		Integer iRetCode = -1;
		// Maps each command type to its handler; an unlisted type is reported and returns -1,
		// which run() treats as failure.
		switch (m_cmdType)
		{
		// 任务安装
		case RegisterWithoutCompile:
		case RegisterWithCompile:
		{
			iRetCode = appInstall();
			break;
		}
		// 任务卸载
		case deleteApp:
		{
			iRetCode = appUnInstall();
			break;
		}
		// 任务加载
		case LoadWithoutPlan:
		case LoadWithPlan:
		case AppUpdateLoad:
		{
			iRetCode = appLoad();
			break;
		}
		// 任务卸载、构件暂停、构件恢复、构件结束、应用暂停、应用恢复、应用结束
		case UnloadApp:
		case CmpPause:
		case CmpRestart:
		case CmpStop:
		case AppPause:
		case AppRestart:
		case AppStop:
		{
			iRetCode = appExecControl();
			break;
		}
		default:
			System.err.println("unexpected ManagerControlType");
			break;
		}

		return iRetCode;
	}

	/*
	 * 应用安装
	 */
	private Integer appInstall()
	{
		System.out.println("appInstall begin");

		// Components are uploaded one at a time, and each upload waits for its acknowledgement
		// before the next begins. A component whose upload returns nonzero is skipped and does not
		// change the result.
		Integer iAppRetCode = 0; // 应用执行结果，指示应用是否全部安装成功
		m_CmdU2M.clear();
		m_CmdU2M.uiBegin = 21930;
		// 设置udp数据包userName
		ServiceImpl.Str2CharArray(m_CmdU2M.cUserName, m_userName);
		// 设置udp数据包control
		m_CmdU2M.iControl = m_cmdType.getNum();
		// 设置udp数据包timeStamp
		m_CmdU2M.iTimeStamp = (int) m_iTimeStamp;

		// 构件包上传
		Iterator<Map.Entry<String, String>> iter = m_cmpNameToCmpId.entrySet()
		        .iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, String> entry = iter.next();
			String cmpID = entry.getValue();
			String cmpName = entry.getKey();

			// 设置udp数据包cmpID、cmpName、文件名
			ServiceImpl.Str2CharArray(m_CmdU2M.cCmpID, cmpID);
			// Component ID and name are overwritten on every iteration, so the message always
			// describes the component being uploaded.
			ServiceImpl.Str2CharArray(m_CmdU2M.cCmpName, cmpName);
			ServiceImpl.Str2CharArray(m_CmdU2M.cExecCmpName, m_cmpExecFileName);

			// 上传构件工程相关文件
			Integer retCode = uploadCmpProjectFile(cmpName);
			if (retCode != 0)
			{
				continue;
			}

			// 处理管理器返回信息
			retCode = handleAckOfManager(cmpName);
			// 项目安装失败
			if (retCode < 0)
			{
				// A timeout in handleAckOfManager also yields -1, so a missing reply stops the
				// install just like a negative code; zero or positive codes continue.
				iAppRetCode = retCode;
				break;
			}
		}

		System.out.println("appInstall end");
		return iAppRetCode;
	}

	/*
	 * 应用卸载
	 */
	private Integer appUnInstall()
	{
		System.out.println("appUnInstall begin");

		Integer iAppRetCode = 0; // 应用执行结果，指示应用是否全部卸载成功
		m_CmdU2M.clear();
		m_CmdU2M.uiBegin = 21930;
		// 设置udp数据包userName
		ServiceImpl.Str2CharArray(m_CmdU2M.cUserName, m_userName);
		// 设置udp数据包control
		m_CmdU2M.iControl = m_cmdType.getNum();
		// 设置udp数据包timeStamp
		m_CmdU2M.iTimeStamp = (int) m_iTimeStamp;

		// Sends one message per component with only cCmpName changed; the reply is matched on the
		// component name.
		Iterator<Map.Entry<String, String>> iter = m_cmpNameToCmpId.entrySet()
		        .iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, String> entry = iter.next();

			String cmpName = entry.getKey();
			// 设置udp数据包cmpName
			ServiceImpl.Str2CharArray(m_CmdU2M.cCmpName, cmpName);

			// 工程名卸载
			Integer retCode = m_DDSU2M.cmmDataSend(m_CmdU2M);
			// A failed send skips that component without waiting for a reply, and the loop moves
			// on.
			if (retCode != 0)
			{
				continue;
			}

			// 处理管理器返回信息
			retCode = handleAckOfManager(cmpName);
			if (retCode < 0)
			{
				iAppRetCode = retCode;
				break;
			}
		}

		System.out.println("appUnInstall end");
		return iAppRetCode;
	}

	/*
	 * 应用加载
	 */
	private Integer appLoad()
	{
		System.out.println("appLoad begin");

		Integer iAppRetCode = 0; // 应用执行结果，指示应用加载结果
		m_CmdU2M.clear();
		m_CmdU2M.uiBegin = 21930;
		// 设置udp数据包userName
		ServiceImpl.Str2CharArray(m_CmdU2M.cUserName, m_userName);
		// 设置udp数据包control
		m_CmdU2M.iControl = m_cmdType.getNum();
		// 设置udp数据包timeStamp
		m_CmdU2M.iTimeStamp = (int) m_iTimeStamp;

		File file = new File(m_sysconfigFilepath);
		String fileName = "sysconfig.xml";
		ServiceImpl.Str2CharArray(m_CmdU2M.cUploadFileName, fileName);
		ServiceImpl.Str2CharArray(m_CmdU2M.cUploadFilePath, m_appDir);

		// The whole sysconfig file travels in one message, so only its first cFileName.length
		// bytes are sent; an empty file makes read return -1, which is stored as the size.
		Integer iFileSizeMax = m_CmdU2M.cFileName.length;
		byte by[] = new byte[iFileSizeMax];
		try (DataInputStream dis = new DataInputStream(new BufferedInputStream(
		        new FileInputStream(file))))
		{
			Integer readLength = dis.read(by, 0, iFileSizeMax);
			m_CmdU2M.iFileSize = readLength;
			ServiceImpl.byteToChar(m_CmdU2M.cFileName, 0, by, 0, iFileSizeMax);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return -1;
		}

		// 设置应用ID：用户名_项目标识
		String strAppId = m_userName + "_" + m_appID.toString(); // appID
		// The load is addressed by "userName_appID", e.g. "DefaultUser_7"; the same string is then
		// expected as the reply's cmpName.
		ServiceImpl.Str2CharArray(m_CmdU2M.cCmpID, strAppId);
		ServiceImpl.Str2CharArray(m_CmdU2M.cCmpName, strAppId);
		// 发送命令
		Integer retCode = m_DDSU2M.cmmDataSend(m_CmdU2M);
		if (retCode == 0)
		{ // 命令发送成功
			// 处理管理器返回信息
			retCode = handleAckOfManager(strAppId);
			// Only a negative acknowledgement changes the returned value; otherwise the method
			// returns 0.
			if (retCode < 0)
			{
				iAppRetCode = retCode;
			}
		}

		System.out.println("appLoad end");
		return iAppRetCode;
	}

	/*
	 * 应用控制（卸载、暂停、恢复、结束）
	 */
	private Integer appExecControl()
	{
		System.out.println("appExecControl begin");

		Integer iAppRetCode = 0; // 应用执行结果，指示命令发送情况
		m_CmdU2M.clear();
		m_CmdU2M.uiBegin = 21930;
		// 设置udp数据包userName
		ServiceImpl.Str2CharArray(m_CmdU2M.cUserName, m_userName);
		// 设置udp数据包control
		m_CmdU2M.iControl = m_cmdType.getNum();
		// 设置udp数据包timeStamp
		m_CmdU2M.iTimeStamp = (int) m_iTimeStamp;

		// 设置应用ID：用户名_项目标识
		String strAppId = m_userName + "_" + m_appID.toString(); // appID
		// Same identifier scheme as appLoad: one message for the whole application, named
		// "userName_appID".
		ServiceImpl.Str2CharArray(m_CmdU2M.cCmpID, strAppId);
		ServiceImpl.Str2CharArray(m_CmdU2M.cCmpName, strAppId);
		// 发送命令
		Integer retCode = m_DDSU2M.cmmDataSend(m_CmdU2M);
		if (retCode == 0)
		{ // 命令发送成功
			// 处理管理器返回信息
			retCode = handleAckOfManager(strAppId);

			if (retCode < 0)
			{
				iAppRetCode = retCode;
			}
		}

		System.out.println("appExecControl end");
		return iAppRetCode;
	}

	/*
	 * 上传构件工程相关文件
	 */
	private Integer uploadCmpProjectFile(String cmpName)
	{
		// 判断工程是否部署
		if (cmpName.contains("_loop"))
		{
			// Components whose name contains "_loop" are never uploaded; the -1 makes appInstall
			// skip them.
			return -1;
		}
		// Debug目录下的可执行文件
		String ExecfilePath = m_appProPath + "/" + cmpName + "/Debug/"
		        + m_cmpExecFileName;
		File Execfile = new File(ExecfilePath);
		// The DDDFrame executable must already be in the component's Debug directory, otherwise
		// the component is skipped.
		if (!Execfile.exists())
		{
			return -1;
		}

		// 从资源部署信息中取出资源分配
		if (m_cmpNameToCmpRes.containsKey(cmpName))
		{
			List<String> resList = m_cmpNameToCmpRes.get(cmpName);
			// These parses run outside the try block, so a non-numeric resource attribute throws
			// out of appInstall and run().
			m_CmdU2M.iLeastCoreNum = Integer.parseInt(resList.get(0));
			m_CmdU2M.iBestCoreNum = Integer.parseInt(resList.get(1));
			m_CmdU2M.fNeedMem = Float.parseFloat(resList.get(2));
		}
		else
		{
			m_CmdU2M.iLeastCoreNum = 1;
			m_CmdU2M.iBestCoreNum = 1;
			m_CmdU2M.fNeedMem = (float) 100.0;
		}

		System.out.printf(
		        "workModeName:%s cmpName:%s iLeastCoreNum:%d iBestCoreNum:%d fNeedMem:%f\n",
		        m_appName, cmpName, m_CmdU2M.iLeastCoreNum,
		        m_CmdU2M.iBestCoreNum, m_CmdU2M.fNeedMem);

		// 设置构件文件的路径
		String execFileName = m_appDir + "/" + cmpName + "/Debug";
		ServiceImpl.Str2CharArray(m_CmdU2M.cExecFileName, execFileName);

		// 设置构件工程的路径
		String cmpProjectPath = m_appProPath + "/" + cmpName;
		// The archive sits beside the component directory, e.g. "/work/demo/cmpA.zip", and is
		// announced to the manager as "cmpA.zip".
		String cmpProZip = cmpProjectPath + ".zip";
		ServiceImpl.Str2CharArray(m_CmdU2M.cUploadFileName, cmpName
		        + ".zip");

		String newExecFilePath = null;
		File newExecfile = null;
		try
		{
			// 将可执行文件拷贝到到构件目录下的Debug
			newExecFilePath = m_appProPath + "/" + cmpName + "/Debug/"
			        + cmpName;
			newExecfile = new File(newExecFilePath);
			// The executable is copied into Debug under the component's own name, and that copy is
			// what gets zipped.
			FileUtil.copyFile(ExecfilePath, m_appProPath + "/" + cmpName
			        + "/Debug/", cmpName);

			// 将构件工程压缩
			ServiceImpl.toZip(newExecFilePath, cmpProZip, true);

			// 分段上传压缩包
			File cmpProZipFile = new File(cmpProZip);
			int iPackSize = (int) cmpProZipFile.length(); // 获取压缩包的大小
			Integer iFileSizeMax = m_CmdU2M.cFileName.length;
			byte by[] = new byte[iFileSizeMax];
			// The zip is read through a reusable buffer the size of the message's content field,
			// so each segment is at most that long.
			DataInputStream dis = new DataInputStream(
			        new BufferedInputStream(new FileInputStream(
			                cmpProZipFile)));
			/*
			 * 设置总段数
			 */
			// 向上取整
			m_CmdU2M.iFileNum = (int) Math
			        .ceil((float) iPackSize / iFileSizeMax);
			for (int i = 0; i < m_CmdU2M.iFileNum; i++)
			{
				/*
				 * 设置段ID
				 */
				m_CmdU2M.iFileId = i;
				// 设置文件长度
				m_CmdU2M.iFileSize = dis.read(by);
				// 设置文件内容
				ServiceImpl.byteToChar(m_CmdU2M.cFileName, 0, by, 0,
				        m_CmdU2M.iFileSize);
				// 发送段
				Integer ret = m_DDSU2M.cmmDataSend(m_CmdU2M);
				// A failed segment is only logged; the loop still sends the rest and the method
				// still returns 0.
				if (ret != 0)
					System.out.println("failed to send seg:" + i);
				System.out.println("seg:" + i + " size:"
				        + m_CmdU2M.iFileSize);
				// Pauses 100 ms between segments, so a zip of n segments takes at least n × 100 ms
				// to send.
				sleep(100);
			}
			dis.close();
			// 删除压缩包、已拷贝的可执行文件
			cmpProZipFile.delete();
			newExecfile.delete();
		}
		catch (Exception e)
		{
			// Errors during copy, zip or send are printed and the method still returns 0, so
			// appInstall goes on to wait for an acknowledgement.
			e.printStackTrace();
		}

		return 0;
	}

	/*
	 * 处理管理器返回信息
	 */
	private Integer handleAckOfManager(String identifyID)
	{
		System.out.println("handleAckOfManager begin");

		// 轮询控制器发出的应答
		int maxWaitTime = m_iBackTimeOut * 1000 / 10;
		Integer retCode = -1;

		for (int timeCount = 0; timeCount < maxWaitTime; timeCount++)
		{
			if (!m_appFeedBackThread.m_mulist.isEmpty())
			{
				// Each polled reply is consumed whether or not it matches, so a reply belonging to
				// another command or component is discarded here.
				ManagerToUser ackM2U = m_appFeedBackThread.m_mulist.poll();
				// 读取应答userName
				String ackUserName = String.valueOf(ackM2U.cUserName).trim();
				// 读取应答control
				int ackControl = ackM2U.iControl;
				// 读取应答cmpName
				String ackCmpName = String.valueOf(ackM2U.cCmpName).trim();
				// 读取应答timeStamp
				int ackTimeStamp = ackM2U.iTimeStamp;

				// 判断管理器返回的命令是否是这次下发命令的返回。
				if (ackUserName.equals(m_userName)
				        && (ackControl == m_cmdType.getNum())
				        && ackCmpName.equals(identifyID)
				        && (ackTimeStamp == (int) m_iTimeStamp))
				{
					// The manager's return code is passed back unchanged; callers treat negative
					// values as failure.
					retCode = ackM2U.uiRetCode;

					break;
				}
			}
			try
			{
				sleep(10);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return retCode;
	}
}
