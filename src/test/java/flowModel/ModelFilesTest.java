/*
 * Tests the flowModel file tools on small XML files written into a fresh temporary directory for
 * each test. It covers the flow model sanity check, writing a deploy scheme back into a work mode,
 * the per-component deploy, network and system configuration maps, work mode dimension prefixing
 * and the scheme summary. WORK_MODE, PACKINFO and NET_CONFIG are built so that only cmpA appears
 * in all three, and the system configuration test relies on that. Results are read back with dom4j
 * and turned into short strings, so one assertion covers many attributes.
 */
package flowModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ModelFilesTest {
	// 两个节点属于cmpA（核数3），一个属于cmpB，cmpC只在packinfo中
	static final String WORK_MODE = "<root>"
			+ node("f1", "cmpA", "2", "3") + node("f2", "cmpA", "1", "1") + node("f3", "cmpB", "1", "1")
			+ "<arrow><画图属性><startItem>f1</startItem><endItem>f3</endItem></画图属性></arrow></root>";
	/**
	 * cmpB_1 differs from the cmpB used in WORK_MODE, and cmpC has no node there, so neither gets
	 * deploy information.
	 */
	static final String PACKINFO = "<root>"
			+ "<cmp cmpName=\"cmpA\" cmpID=\"11\" cmpPoll=\"1\"><publish><topic name=\"CmpcmpAtoCmpcmpB\"/></publish></cmp>"
			+ "<cmp cmpName=\"cmpB_1\" cmpID=\"12\" cmpPoll=\"2\"><publish/></cmp>"
			+ "<cmp cmpName=\"cmpC\" cmpID=\"13\" cmpPoll=\"0\"><publish/></cmp></root>";
	/**
	 * The first two net1 entries for cmpA are identical, which checks that a repeat is kept once.
	 * cmpB_1's ip is non-numeric text and must be copied as it stands.
	 */
	static final String NET_CONFIG = "<root><net1>"
			+ "<func cmpName=\"cmpA\"><ip name=\"127.0.0.1\"/><port name=\"5000\"/></func>"
			+ "<func cmpName=\"cmpA\"><ip name=\"127.0.0.1\"/><port name=\"5000\"/></func>"
			+ "<func cmpName=\"cmpB_1\"><ip name=\"无\"/><port name=\"5001\"/></func>"
			+ "</net1><net2><func cmpName=\"cmpA\"><ip name=\"127.0.0.1\"/><port name=\"6000\"/></func></net2></root>";

	@TempDir
	Path m_dir;

	/**
	 * Builds one work mode node: uiCompCore takes core, uiParallelNum takes parallel, and a data
	 * variable names dimensions usX, usY and an empty Z. Its deploy config starts with one 所属节点
	 * whose name and cmpName are empty, polling count 1 and polling config 0.
	 */
	static String node(String id, String cmpName, String core, String parallel) {
		return "<node id=\"" + id + "\"><基本属性><输入>"
				+ "<variable name=\"uiCompCore\"><赋值 name=\"" + core + "\"/></variable>"
				+ "<variable name=\"uiParallelNum\"><赋值 name=\"" + parallel + "\"/></variable>"
				+ "<variable name=\"data\"><X维 name=\"usX\"/><Y维 name=\"usY\"/><Z维 name=\"\"/></variable></输入></基本属性>"
				+ "<层级属性><所属部件 name=\"" + cmpName + "\"/><部署配置><所属节点 name=\"\" cmpName=\"\"/>"
				+ "<轮循次数 name=\"1\"/><轮循配置 name=\"0\"/></部署配置></层级属性></node>";
	}

	String write(String name, String content) throws IOException {
		return Files.write(m_dir.resolve(name), content.getBytes(StandardCharsets.UTF_8)).toString();
	}

	static Document read(String path) throws DocumentException {
		return new SAXReader().read(path);
	}

	/**
	 * n1 leaves cfg's 选择变量 and gain's 赋值 empty, and nothing feeds its dataIn. The arrow carries
	 * n1's dataOut into n2's dataIn, and n2 fills cfg and gain, so only n1 should be reported.
	 */
	@Test
	public void sanityCheckReportsEachUnconfiguredKind() throws IOException {
		String flow = write("flow.xml", "<root>"
				+ "<node id=\"n1\"><基本属性><函数名 name=\"SpbA\"/><显示名 name=\"构件A\"/><输入>"
				+ "<variable name=\"cfg\"><类别 name=\"STRUCTTYPE\"/><选择变量 name=\"\"/></variable>"
				+ "<variable name=\"gain\"><类别 name=\"IMMEDIATE\"/><赋值 name=\"\"/></variable>"
				+ "<variable name=\"dataIn\"><类别 name=\"DATA\"/></variable></输入>"
				+ "<输出><variable name=\"dataOut\"><类别 name=\"DATA\"/></variable></输出></基本属性></node>"
				+ "<node id=\"n2\"><基本属性><函数名 name=\"SpbB\"/><显示名 name=\"构件B\"/><输入>"
				+ "<variable name=\"cfg\"><类别 name=\"STRUCTTYPE\"/><选择变量 name=\"CFG\"/></variable>"
				+ "<variable name=\"gain\"><类别 name=\"IMMEDIATE\"/><赋值 name=\"2\"/></variable>"
				+ "<variable name=\"dataIn\"><类别 name=\"DATA\"/></variable></输入><输出/></基本属性></node>"
				+ "<arrow><画图属性><startItem>n1</startItem><endItem>n2</endItem></画图属性>"
				+ "<基本属性><dataStream start=\"short* dataOut_SpbA\" end=\"short* dataIn_SpbB\"/></基本属性></arrow></root>");

		CheckResult result = new SanityCheck().sanityChecking(flow);

		assertEquals("构件:构件A, id:n1, 完备性检查：\n参数(cfg,gain,dataIn)的值未配置.\n"
				+ "构件:构件B, id:n2, 完备性检查：\n参数配置完整！\n", result.m_textConsole);
		// The console lists three parameters for n1, but only two check entries come back: one of
		// type "2" for n1's input dataIn, and one of type "0".
		assertEquals(2, result.m_checkInfoList.size());
		CheckInfo dataInfo = result.m_checkInfoList.get(0);
		assertEquals(Arrays.asList("2", "n1", "输入", "dataIn"),
				Arrays.asList(dataInfo.m_checkType, dataInfo.m_spbId, dataInfo.m_paramType, dataInfo.m_paramName));
		assertEquals("0", result.m_checkInfoList.get(1).m_checkType);
	}

	/**
	 * The scheme places c1 with f1 and f2 on node1, a second copy c1_2 on node2 whose
	 * pollCmpRootID points back to c1, and c2 with f3 on node3.
	 */
	@Test
	public void deploySchemeIsWrittenBackWithPolling() throws Exception {
		String workMode = write("workMode.xml", WORK_MODE);
		String scheme = write("scheme.xml", "<root><coreConfig nodeNum=\"3\">"
				+ "<node id=\"node1\"><workMode><cmp id=\"c1\" pollCmpRootID=\"c1\">"
				+ "<Spb funcID=\"f1\" parallelNum=\"2\"/><Spb funcID=\"f2\" parallelNum=\"2\"/></cmp></workMode></node>"
				+ "<node id=\"node2\"><workMode><cmp id=\"c1_2\" pollCmpRootID=\"c1\"/></workMode></node>"
				+ "<node id=\"node3\"><workMode><cmp id=\"c2\" pollCmpRootID=\"c2\"><Spb funcID=\"f3\" parallelNum=\"1\"/>"
				+ "</cmp></workMode></node></coreConfig></root>");

		BackNodeInfoForSpb.writeBackDeployScheme(workMode, scheme);

		Element root = read(workMode).getRootElement();
		Element f1 = nodeById(root, "f1");
		assertEquals("2", f1.element("基本属性").element("输入").element("variable").element("赋值").attributeValue("name"));
		// f1's 所属部件 is replaced by the scheme's component id c1.
		assertEquals("c1", f1.element("层级属性").element("所属部件").attributeValue("name"));
		// Both nodes of root c1 are listed and the polling count is 2, matching those two nodes.
		assertEquals("[c1@node1, c1_2@node2] 2 2", deployConfig(f1));
		// c2 follows the two nodes of c1: it polls them
		assertEquals("[c2@node3] 2 3", deployConfig(nodeById(root, "f3")));
	}

	/**
	 * f2 is absent from the scheme, so its deploy config stays the "[@] 1 0" built by node(); f1,
	 * on a single node, gets count 1 and config 0.
	 */
	@Test
	public void nodeMissingFromSchemeKeepsItsDeployConfig() throws Exception {
		String workMode = write("workMode.xml", WORK_MODE);
		String scheme = write("scheme.xml", "<root><coreConfig nodeNum=\"2\">"
				+ "<node id=\"node1\"><workMode><cmp id=\"c1\" pollCmpRootID=\"c1\"><Spb funcID=\"f1\" parallelNum=\"2\"/>"
				+ "</cmp></workMode></node></coreConfig></root>");

		BackNodeInfoForSpb.writeBackDeployScheme(workMode, scheme);

		Element root = read(workMode).getRootElement();
		assertEquals("[c1@node1] 1 0", deployConfig(nodeById(root, "f1")));
		assertEquals("[@] 1 0", deployConfig(nodeById(root, "f2")));
	}

	/**
	 * Returns the first direct child node with that id, or null when none matches.
	 */
	static Element nodeById(Element root, String id) {
		for (Element node : root.elements("node")) {
			if (node.attributeValue("id").equals(id)) {
				return node;
			}
		}
		return null;
	}

	/* 所属节点列表 轮循次数 轮循配置 */
	static String deployConfig(Element node) {
		// Each 所属节点 becomes cmpName@name in document order and is printed as a Java list, so an
		// entry whose attributes are both empty shows as [@].
		Element deployEle = node.element("层级属性").element("部署配置");
		List<String> belongNodes = new ArrayList<String>();
		for (Element belong : deployEle.elements("所属节点")) {
			belongNodes.add(belong.attributeValue("cmpName") + "@" + belong.attributeValue("name"));
		}
		return belongNodes + " " + deployEle.element("轮循次数").attributeValue("name") + " "
				+ deployEle.element("轮循配置").attributeValue("name");
	}

	/**
	 * The list is expected to begin with Cmp plus the name and the same with _1, then cmpA's cmpID
	 * 11 from PACKINFO; cmpB_1 and cmpC are skipped because WORK_MODE has no node for either name.
	 */
	@Test
	public void deployInfoSkipsComponentMissingFromWorkMode() throws IOException {
		Map<String, List<String>> cmpNameToDeployInfo = new HashMap<String, List<String>>();
		CmpDeployInfo.getCmpDeployInfo(write("workMode.xml", WORK_MODE), write("packinfo.xml", PACKINFO), cmpNameToDeployInfo);

		assertEquals(Arrays.asList("CmpcmpA", "CmpcmpA_1", "11", "3", "3-4-5"), cmpNameToDeployInfo.get("cmpA"));
		assertFalse(cmpNameToDeployInfo.containsKey("cmpB_1"));
		assertFalse(cmpNameToDeployInfo.containsKey("cmpC"));
	}

	@Test
	public void netConfigKeepsRepeatedEntryOnce() throws IOException {
		Map<String, List<String>> cmpNameToNetWorkConfig = new HashMap<String, List<String>>();
		NetMessage.getCmpNetWorkConfig(write("net.xml", NET_CONFIG), cmpNameToNetWorkConfig);

		// One string per network in document order, each shaped netN{ip:...,port:...; with the
		// repeated net1 entry kept once.
		assertEquals(Arrays.asList("net1{ip:127.0.0.1,port:5000;", "net2{ip:127.0.0.1,port:6000;"),
				cmpNameToNetWorkConfig.get("cmpA"));
		assertEquals(Arrays.asList("net1{ip:无,port:5001;"), cmpNameToNetWorkConfig.get("cmpB_1"));
	}

	@Test
	public void netConfigKeepsThirdNetwork() throws IOException {
		Map<String, List<String>> cmpNameToNetWorkConfig = new HashMap<String, List<String>>();
		NetMessage.getCmpNetWorkConfig(write("net.xml", "<root>"
				+ "<net1><func cmpName=\"cmpA\"><port name=\"5000\"/></func></net1>"
				+ "<net2><func cmpName=\"cmpA\"><port name=\"6000\"/></func></net2>"
				+ "<net3><func cmpName=\"cmpA\"><port name=\"7000\"/></func></net3></root>"), cmpNameToNetWorkConfig);

		// A func without an ip element yields only its port, and net3 is read like the first two
		// networks.
		assertEquals(Arrays.asList("net1{port:5000;", "net2{port:6000;", "net3{port:7000;"), cmpNameToNetWorkConfig.get("cmpA"));
	}

	@Test
	public void sysConfigJoinsDeployNetworkAndTopics() throws IOException {
		Map<String, List<String>> cmpNameToConfig = new HashMap<String, List<String>>();
		SystemConfig.getCmpSysConfig(write("net.xml", NET_CONFIG), write("packinfo.xml", PACKINFO),
				write("workMode.xml", WORK_MODE), cmpNameToConfig);

		// The list is the deploy info, then the network strings, then the topics cmpA publishes in
		// PACKINFO.
		assertEquals(Arrays.asList("CmpcmpA", "CmpcmpA_1", "11", "3", "3-4-5", "net1{ip:127.0.0.1,port:5000;",
				"net2{ip:127.0.0.1,port:6000;", "CmpcmpAtoCmpcmpB"), cmpNameToConfig.get("cmpA"));
		// cmpB_1 has network and packinfo entries but no work mode node, so it is left out.
		assertEquals(1, cmpNameToConfig.size());
	}

	@Test
	public void workModeDimensionsInCtrlTableArePrefixed() throws Exception {
		String workMode = write("workMode.xml", WORK_MODE);
		// Only dimension names in the list get the prefix: usX changes, usY is not listed, and the
		// empty Z stays empty even though usZ is listed.
		ProcessModel.pretreatWorkModeXml(workMode, Arrays.asList("usX", "usZ"));

		Element variable = nodeById(read(workMode).getRootElement(), "f1").element("基本属性").element("输入").elements("variable").get(2);
		assertEquals("加入的字符usX", variable.element("X维").attributeValue("name"));
		assertEquals("usY", variable.element("Y维").attributeValue("name"));
		assertEquals("", variable.element("Z维").attributeValue("name"));
	}

	@Test
	public void malformedWorkModeIsLeftAsItWas() throws IOException {
		String workMode = write("workMode.xml", "<root><node>");

		// The failed parse must leave the file byte for byte as written.
		assertThrows(IOException.class, () -> ProcessModel.pretreatWorkModeXml(workMode, Arrays.asList("usX")));
		assertEquals("<root><node>", new String(Files.readAllBytes(m_dir.resolve("workMode.xml")), StandardCharsets.UTF_8));
	}

	@Test
	public void simpleSchemeSummarisesEachScheme() throws Exception {
		// %s takes each scheme's timeDelay, while both files share the two node ratios and
		// rateRatio.
		String evaluation = "<systemEvaluation><workMode timeDelay=\"%s\" rateRatio=\"0.25\">"
				+ "<node coreNumRatio=\"0.5\" dataInRateRatio=\"0.25\" dataOutRateRatio=\"0.75\" memSizeRatio=\"0\"/>"
				+ "<node coreNumRatio=\"0.75\" dataInRateRatio=\"0\" dataOutRateRatio=\"0\" memSizeRatio=\"0.5\"/>"
				+ "</workMode></systemEvaluation>";
		String cost = write("软硬件映射方案_成本优先_0.xml",
				"<root><coreConfig nodeNum=\"3\"/>" + String.format(evaluation, "12.5") + "</root>");
		String perf = write("软硬件映射方案_性能优先_1.xml",
				"<root><coreConfig nodeNum=\"5\"/>" + String.format(evaluation, "4") + "</root>");
		String out = m_dir.resolve("simple.xml").toString();

		// This file is unclosed XML; it must be skipped without losing the other schemes.
		String broken = write("软硬件映射方案_均衡_2.xml", "<root><coreConfig nodeNum=\"4\">");
		SimpleScheme.createSimpleScheme(Arrays.asList(cost, perf, broken), out);

		Map<String, String> nameToSummary = new HashMap<String, String>();
		// Each 方案 becomes its filepath, followed by the name attribute of every child in document
		// order.
		for (Element scheme : read(out).getRootElement().elements("方案")) {
			StringBuilder summary = new StringBuilder(scheme.attributeValue("filepath"));
			for (Element field : scheme.elements()) {
				summary.append(" ").append(field.attributeValue("name"));
			}
			nameToSummary.put(scheme.attributeValue("name"), summary.toString());
		}
		// The scheme name is the file name after 软硬件映射方案_ without .xml. A timeDelay of 4 comes
		// back as 4.0, so the value is rewritten as a number rather than copied as text.
		assertEquals(cost + " 3 12.5 0.75 0.25 0.75 0.25 0.5", nameToSummary.get("成本优先_0"));
		assertTrue(nameToSummary.get("性能优先_1").endsWith(" 5 4.0 0.75 0.25 0.75 0.25 0.5"));
		assertFalse(nameToSummary.containsKey("均衡_2"));
	}
}
