/*
 * Runs one whole task lifecycle against a local resource manager, using a copy of the sample data.
 * The data is first copied into a new temporary directory so the source directory is never
 * changed. ResourceManagerStandIn is then started on a "manager" subdirectory. AppControl's
 * install, load, pause, restart, stop, unload, uninstall and export calls run in that order, and
 * each result is printed. Finally the manager is stopped, the file names in its directory are
 * listed, and data/AppTaskInfo.xml is printed from the working copy.
 */
import appcontrol.AppControl;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import resourcemanager.ResourceManagerStandIn;

/*
 * 任务控制示例：启动资源管理器替身，依次执行安装、加载、暂停、恢复、停止、卸载、删除、输出。
 * 参数：示例数据目录（默认 example/data），复制到临时目录后使用。
 */
public class AppControlExample {
	public static void main(String[] args) throws IOException {
		Path workDir = Files.createTempDirectory("appcontrol-example");
		// A first argument, if given, replaces the default "example/data" as the source, which is
		// copied to workDir/data.
		copyDir(Paths.get(args.length > 0 ? args[0] : "example/data"), workDir.resolve("data"));
		String dataDir = workDir.resolve("data").toString();
		String packinfoPath = dataDir + "/packinfo.xml";
		String cmpResFilePath = dataDir + "/cmpDivision.xml";
		String sysconfigPath = dataDir + "/sysconfig.xml";
		String appProPath = dataDir + "/AppPro";

		ResourceManagerStandIn manager = new ResourceManagerStandIn(workDir.resolve("manager").toString());
		// The manager is started before the first AppControl call and stopped only after the
		// export, so it runs for the whole sequence.
		manager.start();

		// The same map of both components to the Linux hardware name, user "admin", ID 103 and
		// name "demo" is passed to every lifecycle call.
		Map<String, String> cmpNameToHwType = new HashMap<String, String>();
		cmpNameToHwType.put("cmpA", AppControl.HardWareType.Linux.toString());
		cmpNameToHwType.put("cmpB", AppControl.HardWareType.Linux.toString());
		String userName = "admin";
		int appID = 103;
		String appName = "demo";

		AppControl appControl = AppControl.getAppControl();
		System.out.println("appInstall: " + appControl.appInstall(cmpNameToHwType, userName, appID, appName,
				packinfoPath, cmpResFilePath, appProPath));
		System.out.println("appLoad: " + appControl.appLoad(cmpNameToHwType, userName, appID, appName, false,
				sysconfigPath, appProPath));
		System.out.println("appPause: " + appControl.appPause(cmpNameToHwType, userName, appID, appName));
		System.out.println("appRestart: " + appControl.appRestart(cmpNameToHwType, userName, appID, appName));
		System.out.println("appStop: " + appControl.appStop(cmpNameToHwType, userName, appID, appName));
		System.out.println("appUnload: " + appControl.appUnload(cmpNameToHwType, userName, appID, appName));
		System.out.println("appUnInstall: " + appControl.appUnInstall(cmpNameToHwType, userName, appID, appName,
				packinfoPath));
		System.out.println("appTaskExport: " + appControl.appTaskExport(userName, appID, appName, appProPath,
				sysconfigPath, packinfoPath, cmpResFilePath));
		manager.stopRunning();

		System.out.println("received by the resource manager stand-in: " + list(workDir.resolve("manager")));
		System.out.println(new String(Files.readAllBytes(workDir.resolve("data/AppTaskInfo.xml")), "UTF-8"));
	}

	private static void copyDir(Path src, Path dest) throws IOException {
		// Files.walk lists src itself first and each directory before its entries, so Files.copy
		// creates each directory before its files land in it; dest must not already exist, since
		// no REPLACE_EXISTING option is passed.
		try (Stream<Path> paths = Files.walk(src)) {
			for (Path path : paths.collect(Collectors.toList())) {
				Files.copy(path, dest.resolve(src.relativize(path).toString()));
			}
		}
	}

	private static List<String> list(Path dir) throws IOException {
		// Only the direct entries of dir are listed, not recursively, and they are sorted by name
		// for stable output.
		try (Stream<Path> paths = Files.list(dir)) {
			return paths.map(path -> path.getFileName().toString()).sorted().collect(Collectors.toList());
		}
	}
}
