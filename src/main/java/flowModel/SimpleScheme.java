/*
 * Condenses several scheme XML files into one summary XML with one 方案 element per readable file.
 * For each path it takes a short name from the file name and reads nodeNum from coreConfig. It
 * keeps the maximum of each rating attribute under systemEvaluation's workMode elements and their
 * children, packing these into one space-separated line keyed by the path. A second pass splits
 * each line into eight fields and writes them as attributes of seven child elements. changFile
 * then rewrites the written file, turning each "&gt;" back into ">".
 */
package flowModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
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

public class SimpleScheme {

	public static void createSimpleScheme(List<String> schemeFileList, String simplePlanFile) throws IOException {
		HashMap<String, String> filepath = new HashMap<>();
		for (int i = 0; i < schemeFileList.size(); i++) {
			String file = schemeFileList.get(i);
			StringBuffer stringBuffer = new StringBuffer();
			// The path is split on every "_" and "." and the last two pieces before the extension
			// form the name, e.g. "a_b_c.xml" gives a, b, c, xml and the name "b_c". A path with
			// fewer than three pieces makes an index negative and throws.
			String[] src = file.split("_|\\.");
			String filename = src[src.length - 3] + "_" + src[src.length - 2];
			stringBuffer.append(filename + " ");
			int nodeNum = 0;
			// Each maximum starts at 0 and only rises on a larger parsed value. Values at or below
			// zero, or a file without these elements, leave 0, which is written later as 0 or as 1
			// - 0 = 1.
			float timeDelay = 0f;
			float rateRatio = 0f;
			float coreNumRatio = 0f;
			float dataInRateRatio = 0f;
			float dataOutRateRatio = 0f;
			float memSizeRatio = 0f;
            File schemeFile = new File(file);
            SAXReader reader = new SAXReader();
            // 禁止解析外部实体
            try {
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (SAXException e) {
                e.printStackTrace();
            }
            Document doc = null;
			try {
				doc = reader.read(schemeFile);
				Element root = doc.getRootElement();
				Iterator<?> rootChild = root.elementIterator();
				while(rootChild.hasNext()) {
					Element coreConfig = (Element) rootChild.next();
					if(coreConfig.getName().equals("coreConfig")) {
						// dom4j returns null for a missing attribute, so a missing nodeNum here,
						// or any missing rating attribute below, throws from getValue. A
						// non-numeric value throws NumberFormatException. Only DocumentException
						// is caught.
						nodeNum = Integer.parseInt(coreConfig.attribute("nodeNum").getValue()) ;
					} else if(coreConfig.getName().equals("systemEvaluation")) {
						Iterator<?> coreConfigChild = coreConfig.elementIterator();
						while(coreConfigChild.hasNext()) {
							Element workMode = (Element) coreConfigChild.next();
							// workMode 带有 timeDelay 与 rateRatio 属性
							float timeDelay1 = Float.parseFloat(workMode.attribute("timeDelay").getValue());
							if(timeDelay < timeDelay1) {
								timeDelay = timeDelay1;
							}
							float rateRatio1 = Float.parseFloat(workMode.attribute("rateRatio").getValue());
							if(rateRatio < rateRatio1) {
								rateRatio = rateRatio1;
							}
							// Every child of a workMode is read as a node and must carry all four
							// ratio attributes.
							Iterator<?> workModeChild = workMode.elementIterator();
							while(workModeChild.hasNext()) {
								Element node = (Element) workModeChild.next();
								// node 带有 coreNumRatio、dataInRateRatio、dataOutRateRatio 与 memSizeRatio 属性
								float coreNumRatio1 = Float.parseFloat(node.attribute("coreNumRatio").getValue());
								if(coreNumRatio < coreNumRatio1) {
									coreNumRatio = coreNumRatio1;
								}
								float dataInRateRatio1 = Float.parseFloat(node.attribute("dataInRateRatio").getValue());
								if(dataInRateRatio < dataInRateRatio1) {
									dataInRateRatio = dataInRateRatio1;
								}
								float dataOutRateRatio1 = Float.parseFloat(node.attribute("dataOutRateRatio").getValue());
								if(dataOutRateRatio < dataOutRateRatio1) {
									dataOutRateRatio = dataOutRateRatio1;
								}
								float memSizeRatio1 = Float.parseFloat(node.attribute("memSizeRatio").getValue());
								if(memSizeRatio < memSizeRatio1) {
									memSizeRatio = memSizeRatio1;
								}
							}
						}
					}
				}
			} catch (DocumentException e) {
				e.printStackTrace();
				// 无法读取的方案不写入精简方案
				continue;
			}
			// Apart from nodeNum and timeDelay, each value is written as 1 minus the largest value
			// found, e.g. a largest rateRatio of 0.75 is written as 0.25. Fields are separated by
			// single spaces, so a name containing a space shifts every later field when split
			// below.
			stringBuffer.append(nodeNum + " " + timeDelay + " " + (1-rateRatio) + " " + (1-coreNumRatio) + " " + (1-dataInRateRatio) + " " + (1-dataOutRateRatio) + " " + (1-memSizeRatio));
			// Keyed by path, so a file listed twice yields one element. HashMap iteration makes
			// the written order follow hashing, not the input list.
			filepath.put(file, stringBuffer.toString());
		}
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("root");
		
		Iterator<Map.Entry<String, String>> entryIterator = filepath.entrySet().iterator();
		while (entryIterator.hasNext()) {
			Map.Entry<String, String> entry = entryIterator.next();
			// 获取键值
			String normalizedPath = entry.getKey();
			// 替换为正斜杠
			normalizedPath = normalizedPath.replace("\\", "/");
			String name = entry.getValue();
			// fields[0] is the short name; fields[1] to fields[7] follow the order appended above.
			String[] fields = name.split(" ");
			Element fangan= root.addElement("方案");
			Element yingjian= fangan.addElement("硬件节点数量");
			Element xitong= fangan.addElement("系统时延");
			Element tongguo= fangan.addElement("通过率冗余");
			Element jisuan= fangan.addElement("计算冗余");
			Element jinshu= fangan.addElement("进数速率冗余");
			Element chushu= fangan.addElement("出数速率冗余");
			Element cunchu= fangan.addElement("存储资源冗余");
			fangan.addAttribute("name", fields[0]);
			fangan.addAttribute("filepath", normalizedPath);
			yingjian.addAttribute("name", fields[1]);
			xitong.addAttribute("name", fields[2]);
			tongguo.addAttribute("name", fields[3]);
			jisuan.addAttribute("name", fields[4]);
			jinshu.addAttribute("name", fields[5]);
			chushu.addAttribute("name", fields[6]);
			cunchu.addAttribute("name", fields[7]);
		}
		XMLWriter writer = new XMLWriter(OutputFormat.createPrettyPrint());
		@SuppressWarnings("resource")
		FileOutputStream fos = new FileOutputStream(simplePlanFile);
		writer.setOutputStream(fos);
		try {
			writer.write(doc);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		// Runs only after the writer is closed, since it reads the finished file back.
		changFile(simplePlanFile);
	}
	
	/**
	 * 将精简方案 xml 中的 &amp;gt; 替换回 &gt;
	 * @param simplePlanFile
	 * @throws IOException
	 */
	public static void changFile(String simplePlanFile) throws IOException {
		StringBuffer stringBuffer = new StringBuffer();
	     BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
	              new FileInputStream(simplePlanFile), "utf-8"));
	     String line = "";
	     // Lines are rejoined with "\n", so the rewritten file uses that separator throughout and
	     // ends with one.
	     while ((line = bufferedReader.readLine()) != null) {
			stringBuffer.append(line + "\n");
		}
	    bufferedReader.close();
	    String data = stringBuffer.toString();
	    // Every literal "&gt;" in the text, attribute values included, becomes ">". The whole file
	    // is held in memory and rewritten as UTF-8.
	    data = data.replaceAll("&gt;", ">");
	    FileOutputStream fileOut = new FileOutputStream(new File(simplePlanFile));
	    OutputStreamWriter output = new OutputStreamWriter(fileOut,"utf-8");
	    output.write(data);
	    output.flush();  
	    output.close();  
	}
	
	/**
	 * Summarizes two fixed scheme files into a third file.
	 */
	public static void main(String[] args) throws IOException {
		String file1= "E:\\npc\\visual_radar\\vs_pro\\softwareToHardwareMapping\\softwareToHardwareMapping--dev\\softwareToHardwareMapping\\xml\\软硬件映射方案_成本优先_0.xml";
		String file2= "E:\\npc\\visual_radar\\vs_pro\\softwareToHardwareMapping\\softwareToHardwareMapping--dev\\softwareToHardwareMapping\\xml\\软硬件映射方案_性能优先_0.xml";
		String file4= "E:\\npc\\visual_radar\\vs_pro\\softwareToHardwareMapping\\softwareToHardwareMapping--dev\\softwareToHardwareMapping\\xml\\缩略方案4.xml";
		List<String> list = new ArrayList<>();
		list.add(file1);
		list.add(file2);
		createSimpleScheme(list, file4);
	}
}
