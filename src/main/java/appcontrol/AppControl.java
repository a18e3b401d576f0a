/*
 * Turns each application-control request into one command object. A lazily created single
 * AppControl builds an AppCtrlThread that carries the shared DDS participant, a
 * ManagerControlType, and the user, app ID and name, then gives it the file paths and component
 * maps that command needs. Every operation except export starts that worker, blocks in join until
 * it ends and returns its isAppCtrlExecSuccess flag, so each such public call is synchronous for
 * the caller. Export calls appExport directly on the caller's thread. The two coded enums override
 * toString to return their numeric code rather than the constant name.
 */
package appcontrol;

import dds.DDSParticipant;

import java.util.HashMap;
import java.util.Map;

public class AppControl {
	/**
	 * Task-state codes 1 through 8. Both getNum and toString expose the code, so Init prints as
	 * "1", not "Init".
	 */
	public static enum AppTaskState {
		Init(1), Installed(2),Loaded(3),startning(4),Paulsed(5),Stoped(6),Unloaded(7),Uninstalled(8);
		private Integer m_code;
		
		private AppTaskState(int code) {
			m_code = code;
		}
		
		public int getNum(){
			return m_code;
		}
		
		@Override
		public String toString(){
			return m_code.toString();
		}
	}
	
	/**
	 * Plain enum, so toString gives the constant name; main stores "Linux" in the component map
	 * this way.
	 */
	public static enum HardWareType {
		Linux,Windows,Sylix,VxWorks;
	}
	
	/**
	 * Each command carries an explicit code that need not match its ordinal: codes jump from 7 to
	 * 10, so CmpPause is ordinal 7 but code 10. Use getNum or toString, not ordinal(), wherever
	 * the numeric command is expected.
	 */
	public static enum ManagerControlType {
		RegisterWithoutCompile(1), RegisterWithCompile(2), deleteApp(3), LoadWithoutPlan(4), LoadWithPlan(5), GetHrResource(6), UnloadApp(7), // 分别为：任务注册1，生成任务可执行文件并注册 2，删除任务3，导入资源初始化计划部署4,导入资源运行计划部署5，查询硬件资源6,卸载任务7
		CmpPause(10), CmpRestart(11), CmpStop(12), AppPause(13), AppRestart(14), AppStop(15), //暂停组件、重启组件、停止组件、暂停任务、重启任务、停止任务
		AppUpdateLoad(16), AppCompile(17), AppExport(18);//升级任务、编译任务、输出任务
		private Integer m_code;		
		private ManagerControlType(int code) {
			m_code = code;
		}
		
		public int getNum(){
			return m_code;
		}
		
		@Override
		public String toString(){
			return m_code.toString();
		}
	}
	
	/**
	 * Fetched when the AppControl instance is created, so every worker thread built through that
	 * instance shares this participant.
	 */
	DDSParticipant m_ddsParticipant = DDSParticipant.getDDSParticipant();
	private static AppControl m_AppControl = null;
	
	private AppControl() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns the same one afterwards; the constructor
	 * is private, so this is the only way to obtain it.
	 */
	public static AppControl getAppControl() {
		if(m_AppControl == null) {
			m_AppControl = new AppControl();
		}
		return m_AppControl;
	}
	
	
	/** 
	 * 任务注册
	 * 输入：	appID		任务ID
	 */
	public boolean appInstall(Map<String,String> cmpNameToHwType, String userName, int appID,String appName,
			String packinfoPath, String cmpResFilePath, String appProPath) {
		// Install sends the compile-and-register command. The setters run before start so the
		// worker already holds the component-to-hardware map, the packinfo path, the deployment
		// file path and the project path when it begins.
		AppCtrlThread ctrlThread = new AppCtrlThread(m_ddsParticipant, ManagerControlType.RegisterWithCompile, userName, appID, appName);
		ctrlThread.setCmpNameToHwType(cmpNameToHwType);
		ctrlThread.setCmpNameToCmpId(packinfoPath);
		ctrlThread.setCmpResourceDeployFilePath(cmpResFilePath);
		ctrlThread.setAppProPath(appProPath);
		ctrlThread.start();  
		try {
			// Blocking here makes install synchronous; if the join is interrupted, the trace is
			// printed and the flag is still read from the worker.
			ctrlThread.join();//等待线程停止
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean isSuccess =ctrlThread.isAppCtrlExecSuccess();
		return isSuccess;
	}
	
	/** 
	 * 任务删除
	 * 输入：	appID		任务ID
	 */
	public boolean appUnInstall(Map<String,String> cmpNameToHwType, String userName, int appID, String appName,String packinfoPath) {
		// Delete passes only the hardware map and the packinfo path, unlike install, which also
		// sets the deployment file and project paths.
		AppCtrlThread ctrlThread = new AppCtrlThread(m_ddsParticipant,ManagerControlType.deleteApp,userName,appID,appName);
		ctrlThread.setCmpNameToHwType(cmpNameToHwType);
		ctrlThread.setCmpNameToCmpId(packinfoPath);
		ctrlThread.start();  
		try {
			ctrlThread.join();//等待线程停止
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean isSuccess =ctrlThread.isAppCtrlExecSuccess();
		return isSuccess;
	}
	
	/** 
	 * 初始化部署或运行部署
	 * 输入：	appID		任务ID
	 * 		existDeployConfig 存在导入的系统配置文件
	 */
	public boolean appLoad(Map<String,String> cmpNameToHwType, String userName, int appID, String appName, boolean existDeployConfig, String sysconfigPath, String appProPath) {
		// Example: existDeployConfig false sends LoadWithoutPlan (code 4); true sends LoadWithPlan
		// (code 5). Either way the project path and system config path go to the worker.
		ManagerControlType cmdType = ManagerControlType.LoadWithoutPlan;
		if(existDeployConfig){
			cmdType = ManagerControlType.LoadWithPlan;
		}
		AppCtrlThread ctrlThread = new AppCtrlThread(m_ddsParticipant,cmdType,userName,appID,appName);
		ctrlThread.setAppProPath(appProPath);
		ctrlThread.setSysconfigFilepath(sysconfigPath);
		ctrlThread.start();  
		try {
			ctrlThread.join();//等待线程停止
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean isSuccess =ctrlThread.isAppCtrlExecSuccess();
		return isSuccess;
	}
	
	public boolean appUnload(Map<String,String> cmpNameToHwType, String userName, int appID, String appName) {
		// Unload, restart, stop and pause need no extra setup: the worker receives only the
		// command and the app identity through its constructor.
		AppCtrlThread ctrlThread = new AppCtrlThread(m_ddsParticipant,ManagerControlType.UnloadApp,userName,appID,appName);
		ctrlThread.start();  
		try {
			ctrlThread.join();//等待线程停止
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean isSuccess =ctrlThread.isAppCtrlExecSuccess();
		return isSuccess;
	}
	
	
	public boolean appRestart(Map<String,String> cmpNameToHwType, String userName, int appID, String appName) {
		AppCtrlThread ctrlThread = new AppCtrlThread(m_ddsParticipant,ManagerControlType.AppRestart,userName,appID,appName);
		ctrlThread.start();  
		try {
			ctrlThread.join();//等待线程停止
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean isSuccess =ctrlThread.isAppCtrlExecSuccess();
		return isSuccess;
	}
	
	
	public boolean appStop(Map<String,String> cmpNameToHwType, String userName, int appID, String appName) {
		AppCtrlThread ctrlThread = new AppCtrlThread(m_ddsParticipant,ManagerControlType.AppStop,userName,appID,appName);
		ctrlThread.start();  
		try {
			ctrlThread.join();//等待线程停止
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean isSuccess =ctrlThread.isAppCtrlExecSuccess();
		return isSuccess;
	}
	
	
	public boolean appPause(Map<String,String> cmpNameToHwType, String userName, int appID, String appName) {
		AppCtrlThread ctrlThread = new AppCtrlThread(m_ddsParticipant,ManagerControlType.AppPause,userName,appID,appName);
		ctrlThread.start();  
		try {
			ctrlThread.join();//等待线程停止
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean isSuccess =ctrlThread.isAppCtrlExecSuccess();
		return isSuccess;
	}
	
	/** 
	 * 输出任务
	 * 输入：	appID		任务ID
	 */
	public boolean appTaskExport(String userName, int appID, String appName, String appPath, String sysconfigPath,
			String packinfoPath, String cmpResFilePath) {
		// Export sets the same paths as install plus the system config file, but does not set the
		// hardware map.
		AppCtrlThread ctrlThread = new AppCtrlThread(m_ddsParticipant,ManagerControlType.AppExport,userName,appID,appName);
		ctrlThread.setCmpNameToCmpId(packinfoPath);
		ctrlThread.setCmpResourceDeployFilePath(cmpResFilePath);
		ctrlThread.setAppProPath(appPath);
		ctrlThread.setSysconfigFilepath(sysconfigPath);
		
		// Runs on the calling thread without start or join, so the success flag can be read as
		// soon as this call returns.
		ctrlThread.appExport();
		boolean isSuccess =ctrlThread.isAppCtrlExecSuccess();
		return isSuccess;
	}

	//功能测试main方法
	public static void main(String[] args) {
		// Keys are component names; values are hardware type names.
		Map<String,String> cmpNameToHwType  = new HashMap<String,String>();
		cmpNameToHwType.put("admin_103_1", HardWareType.Linux.toString());
		cmpNameToHwType.put("admin_103_2", HardWareType.Linux.toString());
		cmpNameToHwType.put("admin_103_0", HardWareType.Linux.toString());
		
		String userName ="admin";
		Integer appID = 103;
		String appName = "14所防空";
		
		AppControl appCtrlAppControl = AppControl.getAppControl();
		// Value 4 selects the export branch; change it to exercise another operation.
		Integer cmd = 4;	//cmd == 任务控制测试类型 分别为：1 appInstall 2 appLoad 3 appUnInstall 4 appTaskExport 5 appUnload 6 appPause 7 appRestart
		boolean bSuccess = false;
		
		switch(cmd) {
		case 1:
			// Locals declared in case 1 and case 2 share the switch block's scope, so later cases
			// assign packinfoPath, cmpResFilePath, appProPath and sysconfigPath without
			// redeclaring them; moving these declarations would stop those cases compiling.
			String packinfoPath  ="D:/14S_GJK_GIT/gjk/gjk/project/14S_1112/14所防空\\generateCodeResult\\packinfo.xml";
			String cmpResFilePath = "D:/14S_GJK_GIT/gjk/gjk/project/14S_1112/14所防空\\softToHardResult\\组件划分方案.xml";
			String appProPath = "D:/14S_GJK_GIT/gjk/gjk/project/14S_1112/14所防空/admin_14S_1112_14所防空APP";

			bSuccess = appCtrlAppControl.appInstall(cmpNameToHwType, userName, appID, appName, packinfoPath, cmpResFilePath, appProPath);
			break;
		case 2:
			boolean existDeployConfig = false;
			appProPath = "D:/14S_GJK_GIT/gjk/gjk/project/14S_1112/14所防空\\admin_14S_1112_14所防空APP";
			String sysconfigPath = "D:\\14S_GJK_GIT\\gjk\\gjk\\project\\14S_1112/14所防空\\模型\\系统配置.xml";

			bSuccess = appCtrlAppControl.appLoad(cmpNameToHwType, userName, appID, appName,existDeployConfig,sysconfigPath,appProPath);
			break;
		case 3:
			packinfoPath  ="D:\\14S_GJK_GIT\\gjk\\gjk\\project\\14S_1112/14所防空\\generateCodeResult\\packinfo.xml";
			bSuccess = appCtrlAppControl.appUnInstall(cmpNameToHwType, userName, appID, appName,packinfoPath);
			break;
		case 4:
			appProPath = "D:/14S_GJK_GIT/gjk/gjk/project/14S_1211/14所防空\\app\\AppPro";
			sysconfigPath = "D:\\14S_GJK_GIT\\gjk\\gjk\\project\\14S_1211/14所防空\\模型\\系统配置.xml";
			packinfoPath  ="D:\\14S_GJK_GIT\\gjk\\gjk\\project\\14S_1211/14所防空\\generateCodeResult\\packinfo.xml";
			cmpResFilePath = "D:/14S_GJK_GIT/gjk/gjk/project/14S_1211/14所防空\\softToHardResult\\组件划分方案.xml";

			bSuccess = appCtrlAppControl.appTaskExport(userName, appID, appName, appProPath, sysconfigPath, packinfoPath, cmpResFilePath);
			break;
		case 5:
			bSuccess = appCtrlAppControl.appUnload(cmpNameToHwType, userName, appID, appName);
			break;
		case 6:
			bSuccess = appCtrlAppControl.appPause(cmpNameToHwType, userName, appID, appName);
			break;
		case 7:
			bSuccess = appCtrlAppControl.appRestart(cmpNameToHwType, userName, appID, appName);
			break;
		
		default :
			break;
		}
		
		// Prints false for any cmd outside 1 to 7, because no branch runs and the initial value
		// stays.
		System.out.println(bSuccess);	
	
	}
	
	
	
	

}
