/*
 * Joins two XML files into per-component deployment lists. getpackinfo reads a package-info file
 * into component name → "function-name id". getModeFile reads a work-mode file into component name
 * → largest core/parallel count. getCmpDeployInfo creates both maps, fills them through the two
 * readers and then joins them on component name into the caller's map. A parse failure in either
 * reader is only printed, so that map keeps whatever it held when the failure happened.
 */
package flowModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class CmpDeployInfo {
	//根据工作模式文件和资源分配表获取部件名和部件处理信息
	public static void getCmpDeployInfo(String workModeFilePath,String packinfoPath,Map<String, List<String>> cmpNameToDeployInfo) {
		Map<String, String>	packinfoMap = new HashMap<>();  
		Map<String, Integer>	modeFileMap	= new HashMap<>();
	    getpackinfo(packinfoPath, packinfoMap);  
	    getModeFile(workModeFilePath, modeFileMap);
	    
	    
	    Iterator<Map.Entry<String, String>> packinfoIterator = packinfoMap.entrySet().iterator();  
        while(packinfoIterator.hasNext()){  
        	Map.Entry<String, String> entry = packinfoIterator.next();
        	String key	= entry.getKey();  
        	// A component found only in the package-info file is reported and left out of the
        	// result; components found only in the work-mode file are never visited.
        	if (!modeFileMap.containsKey(key))
        	{
        		System.out.println("文件不匹配"); 
        		continue;
        	}
        	// List layout: "Cmp"+component, "Cmp"+function name, component id, the count as text,
        	// then the dash-joined index string built below.
        	List<String> list	= new ArrayList<>();
        	list.add(new StringBuilder("Cmp").append(key).toString());
        	list.add(new StringBuilder("Cmp").append(entry.getValue().split(" ")[0]).toString());
        	list.add(entry.getValue().split(" ")[1]);
        	list.add(String.valueOf(modeFileMap.get(key)));

        		StringBuffer stringBuffer = new StringBuffer();
        		stringBuffer.append("3");
        		// Indices start at 3 and there is one per count. A count of 3 gives "3-4-5", and a
        		// count of 1 or less gives just "3".
        		for(int i = 1; i < modeFileMap.get(key); i++) {
        			stringBuffer.append(new StringBuilder("-").append(i + 3).toString());
        		}
        	list.add(stringBuffer.toString());
        	cmpNameToDeployInfo.put(key, list); 
        }
        
        
	}
	//get中间件属性节点信息m框里的部件信息
	public static void getpackinfo(String packinfoPath, Map<String, String> packinfoHashMap) {

		File file=new File(packinfoPath);

		SAXReader reader=new SAXReader();
		// 禁止解析外部实体
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}

		Document doc=null;

		try {	

			doc=reader.read(file);
						
			Element root=doc.getRootElement();	
			
			Iterator it = root.elementIterator();
			
			while (it.hasNext()) {
				Element cmp=(Element)it.next();
				// Every child of the root is expected to carry cmpName, cmpID and cmpPoll; a
				// missing one makes attribute() return null.
				String cmpName 	= cmp.attribute("cmpName").getValue();
				String id		= cmp.attribute("cmpID").getValue();
				String funcname = cmpName;
				int cmpPoll		= Integer.parseInt(cmp.attribute("cmpPoll").getValue());
				// With a poll above 1, the suffix after the last "_" is replaced: "Fft_1" with
				// poll 3 becomes "Fft_3". With poll 0 the name is kept. With poll 1 or a negative
				// poll, the value is appended: "Fft" with poll 1 becomes "Fft_1".
				if (cmpPoll > 1) {
					funcname= new StringBuilder(funcname.substring(0, funcname.lastIndexOf("_"))).append("_").append(cmpPoll).toString();

				} else if (cmpPoll == 0) {
				}
				else {
					funcname= new StringBuilder(funcname).append("_").append(cmpPoll).toString();			
				}
				// When a component name repeats, only its first element is stored.
				if (!packinfoHashMap.containsKey(cmpName))
				{
					String deployInfo	= new StringBuilder(funcname).append(" ").append(id).toString();
					packinfoHashMap.put(cmpName,deployInfo);
				}
			} 
		} catch (DocumentException e) {			
			e.printStackTrace();
		}
	}
	
	//根据文件名称，读文件
	public static void getModeFile(String workModeFilePath, Map<String, Integer> modeFileMap) {

		File file=new File(workModeFilePath);
		SAXReader reader=new SAXReader();
		// 禁止解析外部实体
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}

		Document doc=null;
		try {			
			doc	= reader.read(file);
			Element root		= doc.getRootElement();
			Iterator it = root.elementIterator("node");
			while (it.hasNext()) {
				Element node = (Element) it.next();
				// A node with no part element is stored under the empty name. The count starts at
				// 1, so a node without any assignment still counts as 1.
				String cmpName	= "";
				int maxNumber	= 1;
				Iterator e = node.elementIterator();
				while (e.hasNext()) {
					Element attriName = (Element) e.next();
					if (attriName.getName().equals("层级属性")) {
				
						// If several "所属部件" children exist, the last one's name wins.
						Iterator belongParts = attriName.elementIterator("所属部件");
						while (belongParts.hasNext()) {
							Element partName = (Element) belongParts
									.next();
						
						 cmpName = partName.attribute("name").getValue();
						} 
					} else if (attriName.getName().equals("基本属性")) {
						Iterator input = attriName.elementIterator("输入");
						while (input.hasNext()) {
							Element inputChild = (Element) input.next();
							Iterator variable = inputChild.elementIterator();
							while (variable.hasNext()) {

								Element variableChild = (Element) variable.next();
								String variableName = variableChild.attribute("name").getValue();

								// Only assignments to uiCompCore or uiParallelNum raise the count,
								// and the largest parsed "赋值" name across them is kept.
								if (variableName.equals("uiCompCore")||variableName.equals("uiParallelNum")) {
									Iterator assignIterator = variableChild.elementIterator("赋值");
									while (assignIterator.hasNext()) {
										Element element = (Element) assignIterator.next();
										if (element.attribute("name") != null) {
											String sNumber = element.attribute("name").getValue();
											if (sNumber == null)
											{
												continue;
											}
											int number = Integer.parseInt(sNumber);
											if (number > maxNumber)
											{
												maxNumber = number;
											}
										}
									}
								}
							}
						} 
					}		
				}
				// Nodes that belong to the same component merge by maximum: nodes giving 2 and 4
				// for part A leave A → 4.
				if (modeFileMap.containsKey(cmpName))
				{
					int num	= modeFileMap.get(cmpName);
					if (num < maxNumber)
					{
						modeFileMap.put(cmpName, maxNumber);
					}
				}
				else{
					modeFileMap.put(cmpName, maxNumber);
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Prints each component followed by its list, space-separated, one component per line.
	 */
	public static void main(String[] args) {
		Map<String, List<String>> cmpNameToDeployInfo	= new HashMap<>();
		getCmpDeployInfo("E:\\接口\\toLW\\接口\\系统配置\\MTD_workmod_KeyArea_工作模式_信号处理_VPX.xml", "E:\\接口\\toLW\\接口\\系统配置\\cmpPackInfoWorkMode9.xml", cmpNameToDeployInfo);
		Iterator<Map.Entry<String, List<String>>> entryIterator = cmpNameToDeployInfo.entrySet().iterator();
		while (entryIterator.hasNext())
		{
			Map.Entry<String, List<String>> entry	= entryIterator.next();
			System.out.print(entry.getKey()+" ");
			List<String> list	= entry.getValue();
			for (int i = 0; i < list.size(); i++)
			{
				System.out.print(list.get(i)+" ");
			}
			System.out.println();
		}
	}
	
}
