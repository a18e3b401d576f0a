/*
 * Covers generating a component's C header and source from its XML model, and parsing headers,
 * struct definitions and Excel tables back into maps or XML. Struct members are reported as
 * type|name|comment|bits|, with pointers counted as 32 bits. Maps are copied into TreeMaps before
 * printing so the expected strings do not depend on hash order. The workbook helper lets one set
 * of rows be written as both .xlsx and .xls, so both readers are checked.
 */
package flowModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import EvteRo.HeadFile;
import EvteRo.Performance;
import EvteRo.Struc;

public class SpbAndTableTest {
	@TempDir
	Path m_dir;

	/**
	 * Builds one model variable; structType is added only when it is not null, for members reached
	 * through a struct pointer.
	 */
	static String variable(String name, String structType, String type, int index) {
		return "<variable name=\"" + name + "\"" + (structType == null ? "" : " structType=\"" + structType + "\"")
				+ "><变量类型 name=\"" + type + "\"/><序号 name=\"" + index + "\"/></variable>";
	}

	@Test
	public void generatedHeaderParsesBackWithDirections() throws IOException {
		// The generator reads its templates from the output directory, so both are copied there
		// from the classpath first.
		for (String template : new String[] { "SpbTemplate.h", "SpbTemplate.c" }) {
			try (InputStream in = getClass().getResourceAsStream("/" + template)) {
				Files.copy(in, m_dir.resolve(template));
			}
		}
		Path model = Files.write(m_dir.resolve("SpbDemoModel.xml"), ("<root><基本属性><函数名 name=\"SpbDemo\"/><显示名 name=\"演示构件\"/>"
				+ "<输入>" + variable("pIn", null, "short*", 0) + variable("pCtrl->usX", "DSP_CTRL_TAB*", "unsigned short", 1) + "</输入>"
				+ "<输出>" + variable("pCtrl->usY", "DSP_CTRL_TAB*", "unsigned short", 1) + variable("pOut", null, "float*", 2) + "</输出>"
				+ "</基本属性></root>").getBytes(StandardCharsets.UTF_8));

		new SpbFrameAutoGen().createSpbFrameFile(model.toString(), m_dir.toString());

		// The copied template is removed once the component files are written.
		assertFalse(Files.exists(m_dir.resolve("SpbTemplate.h")));
		String header = new String(Files.readAllBytes(m_dir.resolve("SpbDemo.h")), StandardCharsets.UTF_8);
		// The include guard is the function name in upper case, wrapped in underscores with an H
		// suffix.
		assertTrue(header.startsWith("#ifndef _SPBDEMO_H_\n#define _SPBDEMO_H_\n"));
		assertTrue(header.contains("函数功能：演示构件"));
		String source = new String(Files.readAllBytes(m_dir.resolve("SpbDemo.c")), StandardCharsets.UTF_8);
		assertTrue(source.startsWith("#include \"SpbDemo.h\""));
		assertTrue(source.contains("int SpbDemo(short* pIn,"));
		assertTrue(source.contains("float* pOut)\n{\n    return SPB_TRUE_FLAG;\n}"));

		Map<String, String> in = new HashMap<String, String>();
		Map<String, String> out = new HashMap<String, String>();
		Map<String, Integer> index = new HashMap<String, Integer>();
		HeadFile.parseHeaderFile(m_dir.resolve("SpbDemo.h").toString(), in, out, new HashMap<String, List<String>>(), index);
		// pCtrl->usX and pCtrl->usY collapse to their pointer pCtrl with its struct type, so pCtrl
		// shows in both maps; each index comes from the variable's 序号.
		assertEquals("{pCtrl=DSP_CTRL_TAB*|, pIn=short*|}", new TreeMap<String, String>(in).toString());
		assertEquals("{pCtrl=DSP_CTRL_TAB*|, pOut=float*|}", new TreeMap<String, String>(out).toString());
		assertEquals("{pCtrl=1, pIn=0, pOut=2}", new TreeMap<String, Integer>(index).toString());
	}

	@Test
	public void headerStructWithStructMemberStaysWhole() throws IOException {
		Path header = Files.write(m_dir.resolve("List.h"), ("typedef struct\n{\n"
				+ "    int iLen; /* 长度 */\n"
				+ "    struct NODE *pNext; /* 下一个 */\n"
				+ "} LIST;\n").getBytes(StandardCharsets.UTF_8));
		Map<String, List<String>> structTypeToMember = new HashMap<String, List<String>>();

		HeadFile.parseHeaderFile(header.toString(), new HashMap<String, String>(), new HashMap<String, String>(),
				structTypeToMember, new HashMap<String, Integer>());

		// A member whose type is another struct keeps its full type, struct NODE*, with the star
		// moved from the name onto the type.
		assertEquals(Arrays.asList("int|iLen|长度|32|", "struct NODE*|pNext|下一个|32|"), structTypeToMember.get("LIST"));
	}

	@Test
	public void structMembersWithBitFieldsAndComments() throws IOException {
		Path header = Files.write(m_dir.resolve("Ctrl.h"), ("typedef struct\n{\n"
				+ "    /* 多行\n       注释 */\n"
				+ "    unsigned int uiFlag : 4; /* 标志 */\n"
				+ "    double dTime;\n"
				+ "    char* pName; // 名称\n"
				+ "} CTRL_TAB;\n"
				+ "struct POINT\n{\n    short x; /* 横坐标 */\n};\n").getBytes(StandardCharsets.UTF_8));
		Map<String, List<String>> structTypeToMember = new HashMap<String, List<String>>();

		Struc.parseStruct(header.toString(), structTypeToMember);

		assertEquals(Arrays.asList("unsigned int|uiFlag|标志|4|", "double|dTime||64|", "char*|pName|名称|32|"),
				structTypeToMember.get("CTRL_TAB"));
		// A plain struct declared without typedef is keyed as struct POINT.
		assertEquals(Arrays.asList("short|x|横坐标|16|"), structTypeToMember.get("struct POINT"));
	}

	/**
	 * Double values become numeric cells and all others string cells; the workbook is then written
	 * to path and closed.
	 */
	static String workbook(Path path, Workbook wb, Object[][] rows) throws IOException {
		Sheet sheet = wb.createSheet();
		for (int i = 0; i < rows.length; i++) {
			Row row = sheet.createRow(i);
			for (int j = 0; j < rows[i].length; j++) {
				if (rows[i][j] instanceof Double) {
					row.createCell(j).setCellValue((Double) rows[i][j]);
				} else {
					row.createCell(j).setCellValue(String.valueOf(rows[i][j]));
				}
			}
		}
		try (OutputStream os = new FileOutputStream(path.toFile())) {
			wb.write(os);
		}
		wb.close();
		return path.toString();
	}

	@Test
	public void performanceTableFromXlsxAndXls() throws IOException {
		// Core count sits in column 6 and occupancy in column 8, under a header row that does not
		// reach the map.
		Object[][] rows = { { "", "", "", "", "", "", "核数", "", "占用率" },
				{ "", "", "", "", "", "", 1.0, "", 0.5 }, { "", "", "", "", "", "", 2.0, "", 0.25 } };
		for (String name : new String[] { "perf.xlsx", "perf.xls" }) {
			Workbook wb = name.endsWith(".xls") ? new HSSFWorkbook() : new XSSFWorkbook();
			Map<Integer, Float> coreNumToRate = new HashMap<Integer, Float>();
			Performance.parsePerformanceTable(workbook(m_dir.resolve(name), wb, rows), coreNumToRate);
			assertEquals("{1=0.5, 2=0.25}", coreNumToRate.toString());
		}
	}

	@Test
	public void systemParaRowsBecomeParaElements() throws Exception {
		String excel = workbook(m_dir.resolve("para.xlsx"), new XSSFWorkbook(), new Object[][] {
				{ "序号", "PRT", "采样率", "距离", "通道", "脉冲", "位数", "占空比" },
				{ "1", "100us", "20M", "30km", "4", "64", "16", "10%" } });
		String xml = m_dir.resolve("para.xml").toString();

		// The columns after 序号 become the attributes PRT, sampleRate, range, channel, pulse,
		// sampleBit and occupancy, with one para per data row, under a workMode named by the first
		// argument.
		SystemPara.parseSystempPara("模式1", excel, xml);

		Element workMode = new SAXReader().read(xml).getRootElement().element("workMode");
		assertEquals("模式1", workMode.attributeValue("name"));
		List<Element> paras = workMode.elements("para");
		assertEquals(1, paras.size());
		StringBuilder attrs = new StringBuilder();
		for (String name : new String[] { "PRT", "sampleRate", "range", "channel", "pulse", "sampleBit", "occupancy" }) {
			attrs.append(paras.get(0).attributeValue(name)).append(" ");
		}
		assertEquals("100us 20M 30km 4 64 16 10% ", attrs.toString());
	}
}
