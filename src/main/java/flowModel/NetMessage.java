/*
 * Reads a network configuration XML and builds, for each component, a list of strings describing
 * its network entries, used to rebuild the network part of a deployment. getCmpNetWorkConfig walks
 * three levels of the file (network, component, address children). It turns each component's
 * children into one ';'-terminated string, skips exact repeats within a network, and hands each
 * new string to dealNetWorkConfig. dealNetWorkConfig decides the output layout: one "networkName{"
 * string per network per component. The caller supplies the output map, and it is filled in place.
 */
package flowModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class NetMessage {
	
	/*
	 * 说明：读取userNetWorkConfig.xml文件，通过文件中的信息得到各个组件的网络双工模式，并以map形式存储，
	 *     主要用于部署模式的网络部分信息重建
	 * 参数
	 * 	netWorkConfigFile：输入数据，为userNetWorkConfig.xml文件
	 * 	cmpNameToNetWorkConfig ：输出数据
	 * cmpNameToNetWorkConfig :类型：Map<String, List<String>> 
	 * 	map存储结构：
	 * <kay,value> --> <cmpName,List<String>>
	 * list的值 ：IP地址1:无,IP地址2:无,IP地址3:无;IP地址2:可用端口号2;
	 * 			IP地址3:可用端口号3;IP地址1:可用端口号1;
	 *           networkName{IP地址1:首端口1,IP地址2:首端口2,IP地址3:首端口3;cmpName:可用端口号2;cmpName:可用端口号3;cmpName:可用端口号1;
	 * 
	 * list的结构解释：为了不执行写入xml操作所以采取二次为了写入到最终的result文件而设计的
	 * 如结构：yiwei{IP地址1:首端口1,IP地址2:首端口2,IP地址3:首端口3;cmpName:可用端口号2;cmpName:可用端口号3;cmpName:可用端口号1;
	 * 则组件名为 ；cmpName 组件ip为：IP地址1，在 “&lt;workModel:networkConfig networkName=”网络名“ value=”IP地址3:可用端口号3&gt;&lt;router /&gt;” 字段所要添加的value
	 * 注意：list.size() == 1表示该组件只在一个部件上存在，若为2则不存在ip地址为无的情况, 但1的情况也可能包含无的情况
	 * 实例：
	 * <yiwei, [EE_CommonEnt:IP1,DFF_RouterEnt:IP2;CalClient:无,DataBase:无,MoniClient:无,NetManageServer:无;
	 * 			CalClient:无,NetManageServer:无;BuffManag:无,MoniClient:无,MoniClientSamplSer:无,
	 * 			SingleTestManageClient:无,TestRecordClient:无;
	 * 			UserNetManage:无,ContrModel:无,CommonNet:无;
	 *          yiwei{IP1:首端口1,IP2:首端口2,IP3:首端口3;DataBase:可用端口号2;MoniClient:可用端口号3;NetManageServer:可用端口号1]>
	 */
	public static void getCmpNetWorkConfig(String netWorkConfigFile,Map<String, List<String>> cmpNameToNetWorkConfig) {
		
		// Per network name, the children-string-plus-cmpName keys already processed; it is local,
		// so repeats are only skipped within one call.
		HashMap<String, List<String>> networkRep = new HashMap<>();
		File f = new File(netWorkConfigFile);
		SAXReader reader = new SAXReader();
		Document doc = null;
		try {
			// 不解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = reader.read(f);
			Element root = doc.getRootElement();
			Iterator it = root.elementIterator();
			while (it.hasNext()) {
				// Each direct child of the root is one network, identified by its element name
				// rather than by an attribute.
				Element node = (Element) it.next();
				// 得到网络名
				String networkName = node.getName();
				Iterator network = node.elementIterator();
				while (network.hasNext()) {
					// Each component element needs a cmpName attribute, and each of its children a
					// name attribute, because getValue is called on them unconditionally.
					Element func = (Element) network.next();
					// 得到组件名
					Attribute cmpname = func.attribute("cmpName");

					Iterator cmpChild = func.elementIterator();
					StringBuffer stringBuffer = new StringBuffer();
					StringBuffer networkEntry = new StringBuffer();
					// Children <IP1 name="a"/><IP2 name="b"/> give "IP1:a,IP2:b,", which becomes
					// "IP1:a,IP2:b;" after trimming. With no children the string is just ";".
					while (cmpChild.hasNext()) {
						Element childName = (Element) cmpChild.next();
						// 存储为以下格式：子节点名:name属性值,子节点名:name属性值,...
						stringBuffer.append(childName.getName() + ":"
								+ childName.attribute("name").getValue() + ",");
					}
					// 删掉最后一个逗号
					if (stringBuffer.length() > 0)
						stringBuffer = stringBuffer.deleteCharAt(stringBuffer
								.length() - 1);
					// 存入分割标识符
					stringBuffer = stringBuffer.append(";");
					
					// 构建输入map所需要的结构
					networkEntry = new StringBuffer(stringBuffer.toString()
							+ cmpname.getValue()); // 唯一性标识
					// 剔除相同的唯一性标识，相同的只存一个即可
					if (networkRep.containsKey(networkName)) {
						// The key holds the full children string plus the component name. The same
						// component with different children is processed again, but an exact
						// repeat skips dealNetWorkConfig entirely.
						if (!networkRep.get(networkName).contains(
								networkEntry.toString())) {
							// 更新唯一性标识列表
							List<String> list = networkRep.get(networkName);
							list.add(networkEntry.toString());
							networkRep.put(networkName, list);
							// 是否存在无的情况进行处理
							dealNetWorkConfig(cmpNameToNetWorkConfig,cmpname.getValue(), networkName, stringBuffer.toString());
						} 
					} else {
						// 存入唯一性标识列表
						List<String> list = new ArrayList<String>();
						list.add(networkEntry.toString());
						networkRep.put(networkName, list);
						// 是否存在无的情况进行处理
						dealNetWorkConfig(cmpNameToNetWorkConfig,cmpname.getValue(), networkName, stringBuffer.toString());
					}
				}
			}
			
		} catch (DocumentException | SAXException e) {  
			// On a parse or feature-setting failure the method returns normally, leaving the
			// output map with whatever had been added before the failure.
			e.printStackTrace();
		}
	}
		
	/**
	 * 用于处理ip不是无的情况，剔除ip为无的情况，只包含ip不是无的情况
	 * 如： yiwei,203.0.113.1:空闲可用端口24;
	 * 注意：以networkName开头，来判断是同一个网络
	 * @param cmpNameToNetWorkConfig
	 * @param cmpname
	 * @param networkName
	 * @param data
	 */
	public static void dealNetWorkConfig(Map<String, List<String>> cmpNameToNetWorkConfig,String cmpname,String networkName,String data){
		if (cmpNameToNetWorkConfig.containsKey(cmpname)) {
			// 从map中获取已有数据
			List<String> list = cmpNameToNetWorkConfig.get(cmpname);
			boolean bFound = false;
			// Matching uses startsWith only, so a network name that is a prefix of another
			// network's name also matches that network's entry.
			for (int i = 0; i < list.size(); i++) {
				// 如果发现ip为无的情况，添加；否则不会添加
				if (list.get(i).startsWith(networkName)) {
					// 剔除掉最后一个-1-->;   network1{cmpName:可用端口号1;
					// 拼接字符串-->network1{cmpName:可用端口号1;cmpName:可用端口号2;
					String newData = list.get(i).substring(0, list.get(i).length() - 1)+";"+data;
					// The merged entry is moved to the end of the list, so the list order follows
					// the most recent update.
					list.remove(i);
					// 将新的数据添加到String列表中
					list.add(newData);
					bFound = true;
					break;
				} 
			}
			// 已有的网络中都没有，作为新的网络添加
			if (!bFound) {
				list.add(networkName + "{" + data);
			}
			// 重新加入到map中
			cmpNameToNetWorkConfig.put(cmpname, list);
		} else {
			List<String> list = new ArrayList<String>();
			// 添加有的数据
			list.add(networkName + "{" + data);
			// 添加到map中
			cmpNameToNetWorkConfig.put(cmpname, list);
		}
		
		
	}
		
		
	/**
	 * Demo on a fixed local path that prints each component name and then its entries; HashMap
	 * iteration leaves the component order unspecified.
	 */
	public static void main(String[] args) {
		Map<String, List<String>> cmpNameToNetWorkConfig = new HashMap<>(); 
		getCmpNetWorkConfig("E:\\接口\\toLW\\接口\\系统配置\\userNetWorkConfig.xml", cmpNameToNetWorkConfig);
		Iterator<Map.Entry<String, List<String>>> entries = cmpNameToNetWorkConfig.entrySet().iterator();
		while(entries.hasNext()){
			Map.Entry<String, List<String>> entry = entries.next();
			System.out.println(entry.getKey());
			List<String> list = entry.getValue();
			for(int i=0;i<list.size();i++){
				System.out.println(list.get(i));
			}
		}
	}
	
	

	
}
