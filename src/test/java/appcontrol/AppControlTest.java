/*
 * Tests the application control calls against a manager that is started once for the class, and
 * whose received files the assertions read back from s_received. startManager writes the packinfo,
 * division and sysconfig files, plus a built cmpA under app/AppPro, into one static temporary
 * directory. Every test therefore shares the same inputs and the same running manager. Install,
 * uninstall, pause, load and export must return true on good input, and load and export must
 * return false when the sysconfig path does not exist.
 */
package appcontrol;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import resourcemanager.ResourceManagerStandIn;

public class AppControlTest {
	@TempDir
	static Path s_dir;
	/**
	 * Started in startManager and stopped in stopManager; cmpA.zip and sysconfig.xml are expected
	 * to appear under s_received once sent.
	 */
	static ResourceManagerStandIn s_manager;
	static Path s_received;
	static Path s_appPro;
	static String s_packinfo;
	static String s_division;
	static String s_sysconfig;
	/**
	 * Filled from a Random seeded with 1, so the bytes are the same on every run and compare
	 * exactly after the zip round trip.
	 */
	static byte[] s_frame = new byte[1500000];
	/**
	 * Left empty, so the calls get no hardware type entries.
	 */
	static Map<String, String> s_hwTypes = new HashMap<String, String>();
	final AppControl m_appControl = AppControl.getAppControl();

	@BeforeAll
	static void startManager() throws IOException {
		s_received = s_dir.resolve("received");
		s_manager = new ResourceManagerStandIn(s_received.toString());
		s_manager.start();

		// Only cmpA gets a built Debug directory below, so cmpB is listed but has nothing to send.
		s_packinfo = write("packinfo.xml", "<root><cmp cmpName=\"cmpA\" cmpID=\"11\" cmpPoll=\"1\"/>"
				+ "<cmp cmpName=\"cmpB\" cmpID=\"12\" cmpPoll=\"1\"/></root>");
		// Holds resources for cmpA only; export must still give cmpB some values, as
		// exportWritesTaskInfoWithResources checks.
		s_division = write("division.xml", "<root><workMode>"
				+ "<cmp cmpName=\"cmpA\" leastCoreNum=\"2\" bestCoreNum=\"4\" needMem=\"512\"/></workMode></root>");
		s_sysconfig = write("sysconfig_src.xml", "<sysconfig><node id=\"1\"/></sysconfig>");
		s_appPro = s_dir.resolve("app/AppPro");
		Files.createDirectories(s_appPro.resolve("cmpA/Debug"));
		new Random(1).nextBytes(s_frame); // larger than one segment once zipped
		Files.write(s_appPro.resolve("cmpA/Debug/DDDFrame"), s_frame);
	}

	@AfterAll
	static void stopManager() {
		s_manager.stopRunning();
	}

	static String write(String name, String content) throws IOException {
		return Files.write(s_dir.resolve(name), content.getBytes(StandardCharsets.UTF_8)).toString();
	}

	@Test
	public void installSendsEachBuiltComponentAsZip() throws IOException {
		assertTrue(m_appControl.appInstall(s_hwTypes, "admin", 103, "app", s_packinfo, s_division, s_appPro.toString()));

		// cmpB has no Debug output, so no zip may reach the manager for it.
		assertFalse(Files.exists(s_received.resolve("cmpB.zip")));
		try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(s_received.resolve("cmpA.zip")))) {
			ZipEntry entry = zip.getNextEntry();
			// The zip carries one entry named after the component, holding the DDDFrame bytes.
			assertEquals("cmpA", entry.getName());
			assertArrayEquals(s_frame, zip.readAllBytes());
		}
		// The zip built inside AppPro must be gone after sending.
		assertFalse(Files.exists(s_appPro.resolve("cmpA.zip")));
	}

	@Test
	public void uninstallAndControlAreAcknowledged() {
		assertTrue(m_appControl.appUnInstall(s_hwTypes, "admin", 103, "app", s_packinfo));
		assertTrue(m_appControl.appPause(s_hwTypes, "admin", 103, "app"));
	}

	@Test
	public void loadSendsSysconfig() throws IOException {
		assertTrue(m_appControl.appLoad(s_hwTypes, "admin", 103, "app", true, s_sysconfig, s_appPro.toString()));
		assertArrayEquals(Files.readAllBytes(new File(s_sysconfig).toPath()),
				Files.readAllBytes(s_received.resolve("sysconfig.xml")));
		// sysconfig.xml cannot be read: nothing is loaded
		assertFalse(m_appControl.appLoad(s_hwTypes, "admin", 103, "app", true, s_dir.resolve("missing.xml").toString(), s_appPro.toString()));
	}

	@Test
	public void exportWritesTaskInfoWithResources() throws Exception {
		assertTrue(m_appControl.appTaskExport("admin", 103, "app", s_appPro.toString(), s_sysconfig, s_packinfo, s_division));

		assertTrue(Files.exists(s_appPro.resolve("sysconfig.xml")));
		// AppTaskInfo.xml is written in the parent of AppPro, here the app directory.
		Element cmpList = new SAXReader().read(s_appPro.getParent().resolve("AppTaskInfo.xml").toFile())
				.getRootElement().element("sigTask").element("cmpInfoList");
		Map<String, String> cmpToRes = new HashMap<String, String>();
		for (Element cmpInfo : cmpList.elements("cmpInfo")) {
			Element res = cmpInfo.element("resourceInfo");
			cmpToRes.put(cmpInfo.attributeValue("cmpName") + ":" + cmpInfo.attributeValue("cmpID"),
					res.attributeValue("leastCoreNum") + "/" + res.attributeValue("bestCoreNum") + "/" + res.attributeValue("needMem"));
		}
		// cmpA's numbers come from division.xml; cmpB, absent there, must get 1/1/100.
		assertEquals("2/4/512", cmpToRes.get("cmpA:11"));
		assertEquals("1/1/100", cmpToRes.get("cmpB:12"));

		// sysconfig.xml cannot be copied: the export fails
		assertFalse(m_appControl.appTaskExport("admin", 103, "app", s_appPro.toString(), s_dir.resolve("missing.xml").toString(),
				s_packinfo, s_division));
	}
}
