/*
 * Decodes monitored data packets for the data stream between two flow nodes. The constructor loads
 * two XML files: the flow model, which gives each node's function name and each DATA output's
 * type, element kind and x/y/z dimension names, and the unpack configuration, which gives each
 * published topic's ordered data streams. parseMoniData turns an arrow description into the
 * stream's index, type and kind through getParamInfo. getDataInfo then walks the packet's length
 * header to that segment and reads the selected x/y/z points as strings. getMaxXYZ produces the
 * xMax/yMax/zMax entries that getDataInfo later reads from the packet map.
 */
package flowModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

import service.BytesUtils;

public class ParseMoniData {
	/**
	 * Node id to a map of output variable name to "varType|dataType|x|y|z|", plus the key 函数名
	 * holding the node's function name; filled by readFlowFile.
	 */
	Map<String, Object> m_spbToInfo;
	/**
	 * Topic name to an insertion-ordered map of "startVar|endVar" to "startVarType|index";
	 * getDataInfo relies on this order to locate segments in the packet.
	 */
	Map<String, Object> m_topicToInfo;
	
	//解去数据的处理类型
	enum DataHandleType{
		SrcData(1),
		ModData(2),
		LogData(3);
		
		private Integer m_code;
		DataHandleType(int code){
			this.m_code = Integer.valueOf(code);
		}
		public int getNum() {
			return m_code;
		}

		/**
		 * Returns the numeric code, so handleData matches the packet's dataHandleType string
		 * against "1", "2" or "3".
		 */
		@Override
		public String toString() {
			return this.m_code.toString();
		}
	}
	
	
	/**
	 * Parse failures are only printed, which leaves the affected map empty or partly filled, so
	 * later lookups simply miss.
	 */
	public ParseMoniData(String flowFilePath, String packInfoFilePath){
		readFlowFile(flowFilePath);//信息分别为(构件名，id，属性id，属性名/属性类型/x/y/z,...)
		readPackInfoFile(packInfoFilePath);
	}
	/**
	 * arrowInfo has the form startId:startVar|endId:endVar. An unknown topic falls back to an
	 * empty map, which makes getParamInfo return index -1 and getDataInfo return an empty result.
	 */
	public Map<String, Object> parseMoniData(Map<String, Object> packDataMap, String arrowInfo){
		Map<String, String> dataToInfo = new HashMap<>();//(变量名|变量名,变量类型|下标)
		String topicName = (String)packDataMap.get("id");
		if(m_topicToInfo.containsKey(topicName)){
			dataToInfo = (Map<String, String>)m_topicToInfo.get(topicName);
		}
		List<String> paramInfo = getParamInfo(dataToInfo, arrowInfo);
		Map<String, Object> resultInfo = getDataInfo(packDataMap, paramInfo, dataToInfo);
		
		return resultInfo;
	}
	
	/**
	 * 从packDataMap中获取数据，返回的格式为什么没有想好
	 * @param packDataMap
	 * @param paramInfo 所选变量在所属的数据流中的下标，采样数据类型，采样数据中是复数还是虚数
	 * @param dataToInfo 数据流中变量名到解包配置文件中各个属性的映射
	 * @return
	 */
	private Map<String, Object> getDataInfo(Map<String, Object> packDataMap, List<String> paramInfo, Map<String, String> dataToInfo){
		Map<String, Object> resultInfo = new HashMap<>();
		// paramInfo is the three-element list from getParamInfo: stream index, variable type, and
		// data type, where "1" means one value per point.
		int iIndex = Integer.parseInt(paramInfo.get(0));
		String varType = paramInfo.get(1);
		String dataType = paramInfo.get(2);
		if(iIndex < 0){
			System.out.println("can't find data index in topic!");
			return resultInfo;
		}
		byte[] dataBytes = (byte[])packDataMap.get("Data");//发布消息包中数据部分
		//下面是计算所选变量数据类型所占的字节数
		int iSegNum = BytesUtils.getInt(dataBytes);
		// The packet starts with a segment count followed by one int per segment holding its
		// element count; that count must equal the number of streams configured for the topic.
		if(dataToInfo.size() != iSegNum){
			System.out.println("can't find data num of topic is not equal of segnum!");
			return resultInfo;
		}
		// Data begins after a header of segNum+1 ints, so 3 segments give 16 bytes; iDataLen is
		// the selected segment's element count, read from slot index+1.
		int iStartByte = (iSegNum+1)*4;
		int iDataLen = BytesUtils.getInt(dataBytes, (iIndex+1)*4);
		
		// Adds count times type size for each earlier segment, in the map's insertion order, which
		// must match the packet; e.g. index 2 after segments of 10 and 6 four-byte elements starts
		// at 16+40+24=80.
		if(iIndex <= iSegNum-1){
			int iSegId = 0;
			//累加所选变量之前各数据段所占的字节数，要求数据流中的数据是连续的
			for(String key: dataToInfo.keySet()){
				if(iSegId == iIndex){
					break;
				}
				String curVarType = dataToInfo.get(key).split("\\|")[0];
				iStartByte += BytesUtils.getInt(dataBytes, (iSegId+1)*4)*BytesUtils.getSizeByType(curVarType);
				iSegId++;
			}
		}		
		int iEachVarSize = 1;//这里返回元素个数，解析时根据需要再解析成复数或者虚数
		// Any data type other than "1" is treated as a pair, so each point holds two elements of
		// varType.
		if(!dataType.equals("1")){//复数或者虚数
			iEachVarSize = 2;
		}
		
		//更新xyz数值
		String dataHandleType = (String)packDataMap.get("dataHandleType");
		String xMax = (String)packDataMap.get("xMax");
		String yMax = (String)packDataMap.get("yMax");
		String zMax = (String)packDataMap.get("zMax");
		// A blank dimension aborts with an empty result; getMaxXYZ produces entries under these
		// same keys.
		if(xMax.isEmpty() || yMax.isEmpty() || zMax.isEmpty()){
			System.out.println("The xyz of Data wasn't configured");
			return resultInfo;
		}
		int iXmax = Integer.parseInt(xMax);
		int iYmax = Integer.parseInt(yMax);
		int iZmax = Integer.parseInt(zMax);
		// The whole x*y*z grid, doubled for pairs, must fit in the segment's element count; e.g.
		// 4*2*1*2=16 needs iDataLen of at least 16.
		if(iXmax * iYmax * iZmax * iEachVarSize > iDataLen){
			System.out.println("DataSize is over range!");
			return resultInfo;
		}
		
		String x = (String) packDataMap.get("x");
		String y = (String) packDataMap.get("y");
		String z = (String) packDataMap.get("z");
		//下面是根据x、y、z的值确定循环的起止范围，以便循环取值时少读一些无用数据
		int xStart = 0;
		int xEnd = iXmax;
		// A value other than "all" is a 1-based coordinate that narrows the loop to one index;
		// x="3" gives xStart 2 and xEnd 3.
		if(!x.equals("all")){
			xEnd = Integer.parseInt(x);
			xStart = xEnd-1;
		}
		int yStart = 0;
		int yEnd = iYmax;
		if(!y.equals("all")){
			yEnd = Integer.parseInt(y);
			yStart = yEnd-1;
		}
		int zStart = 0;
		int zEnd = iZmax;
		if(!z.equals("all")){
			zEnd = Integer.parseInt(z);
			zStart = zEnd-1;
		}
		List<String> dataList = new ArrayList<>();
		int iCurIndex = 0;
		// z runs outermost and x innermost, so the list follows memory order with x varying
		// fastest.
		for(int zIndex = zStart; zIndex<zEnd; zIndex++){
			for(int yIndex = yStart; yIndex<yEnd; yIndex++){
				// The byte offset is the flattened point index times elements per point times type
				// size; with Xmax 4, Ymax 2 and pairs of 4-byte values, point x=2, y=1, z=0 lands
				// (4+2)*2*4=48 bytes past iStartByte.
				for(int xIndex = xStart; xIndex<xEnd; xIndex++){
					//计算当前数据在字节码中的位置
					iCurIndex = (zIndex * iYmax * iXmax + yIndex * iXmax + xIndex)*iEachVarSize * BytesUtils.getSizeByType(varType);
					//处理某个点中的某个数据，返回数据
					dataList.addAll(handleData(dataBytes, iStartByte + iCurIndex, iEachVarSize, dataHandleType, varType));
				}
			}
		}
		// Each point contributes one or two strings, so the parts of a pair appear as consecutive
		// entries.
		resultInfo.put("Data", dataList);
		return resultInfo;
	}
	/**
	 * 
	 * @param dataBytes 发布消息包中数据部分
	 * @param iCurIndex 当前数据在字节码中的位置
	 * @param iEachVarSize 每个点中的元素个数
	 * @param dataHandleType 根据业务逻辑不同，处理数据的方法
	 * @param varType 变量类型
	 * @return
	 */
	private List<String> handleData(byte[] dataBytes, int iCurIndex, int iEachVarSize, String dataHandleType, String varType){
		// Reads iEachVarSize consecutive values, each iEachVarBytes wide, passing the width in
		// bits to BytesUtils.getVarValue and keeping each value's decimal text.
		List<String> result = new ArrayList<>();
		//根据不同的dataHandleType对数据进行处理，目前各处理逻辑均为空
		int iEachVarBytes = BytesUtils.getSizeByType(varType);
		long []varList = new long[iEachVarSize];
		for(int i = 0; i<iEachVarSize; i++){
			varList[i] = BytesUtils.getVarValue(dataBytes, iCurIndex + i*iEachVarBytes, iEachVarBytes*8);
			result.add(String.valueOf(varList[i]));
		}
		//下面是处理得到数据的方法业务逻辑，及软件具体功能
		if(dataHandleType.equals(DataHandleType.SrcData.toString())){
			
		};
		if(dataHandleType.equals(DataHandleType.ModData.toString())){
			
		};
		if(dataHandleType.equals(DataHandleType.LogData.toString())){
			
		};
		
		return result;
	}
	
	/**
	 * Returns [index, varType, dataType], defaulting to "-1", "" and "1" when arrowInfo is not
	 * exactly two parts or nothing matches.
	 */
	private List<String> getParamInfo(Map<String, String> dataToInfo, String arrowInfo){
		List<String> result = new ArrayList<>();
		String []startAndEnd = arrowInfo.split("\\|");
		String index = "-1";
		String varType = "";
		String dataType = "1";
		if(startAndEnd.length == 2){
			String []startIdAndVarName = startAndEnd[0].split(":");
			String startId = startIdAndVarName[0];
			String startVar = startIdAndVarName[1];
			String []endIdAndVarName = startAndEnd[1].split(":");
			String endId = endIdAndVarName[0];
			String endVar = endIdAndVarName[1];
			
			// Type and kind come from the first two fields of the start node's output record; each
			// variable name is then suffixed with its node's function name, e.g. out on node proc
			// becomes out_proc, to match the pack configuration keys.
			if(m_spbToInfo.containsKey(startId)){
				Map<String, String> paramToInfoMap = (Map<String, String>)m_spbToInfo.get(startId);
				String spbName = paramToInfoMap.get("函数名");
				if(paramToInfoMap.containsKey(startVar)){
					varType = paramToInfoMap.get(startVar).split("\\|")[0];
					dataType = paramToInfoMap.get(startVar).split("\\|")[1];
				}
				startVar = startVar+"_"+spbName;
			}
		
			if(m_spbToInfo.containsKey(endId)){
				Map<String, String> paramToInfoMap = (Map<String, String>)m_spbToInfo.get(endId);
				String spbName = paramToInfoMap.get("函数名");
				endVar = endVar+"_"+spbName;
			}
			// The stream index is the second field stored by readPackInfoFile.
			if(dataToInfo.containsKey(startVar+"|"+endVar)){
				index = dataToInfo.get(startVar+"|"+endVar).split("\\|")[1];
			}			
		}
		result.add(index);
		result.add(varType);
		result.add(dataType);
		return result;
	}
	
	/**
	 * 
	 * @param packDataMap
	 * @param arrowInfo
	 * @return
	 */
	public Map<String, String> getMaxXYZ(Map<String, Object> packDataMap, String arrowInfo){
		// Returns an empty map unless the start node and its variable are known; otherwise it
		// resolves the dimension names through the packet's DSP_CTRL_TAB.
		Map<String, String> dataInfo = new HashMap<>();
		
		Map<String, String> dspCtrlTab = new LinkedHashMap<>();
		if(packDataMap.containsKey("DSP_CTRL_TAB")){
			dspCtrlTab = (Map<String, String>)packDataMap.get("DSP_CTRL_TAB");
		}
			
		String []startAndEnd = arrowInfo.split("\\|");
		if(startAndEnd.length == 2){
			String []startIdAndVarName = startAndEnd[0].split(":");
			String startId = startIdAndVarName[0];
			String startVar = startIdAndVarName[1];
			if(m_spbToInfo.containsKey(startId)){
				Map<String, String> paramToInfoMap = (Map<String, String>)m_spbToInfo.get(startId);
				if(paramToInfoMap.containsKey(startVar)){
					String paramInfo = paramToInfoMap.get(startVar);
					// String.split drops the record's trailing empty field, leaving type, kind, x,
					// y and z at positions 0 to 4.
					String []infoList = paramInfo.split("\\|");
					//x/y/z
					String xLevel = getVarValue(dspCtrlTab, infoList[2]);
					String yLevel = getVarValue(dspCtrlTab, infoList[3]);
					String zLevel = getVarValue(dspCtrlTab, infoList[4]);
					dataInfo.put("xMax", xLevel); 
					dataInfo.put("yMax", yLevel); 
					dataInfo.put("zMax", zLevel);
				}
			}			
		}
		return dataInfo;
	}
	
	/**
	 * 读取流程模型文件，记录各节点输出中DATA类变量的类型和维度
	 * @param flowFilePath
	 */
	private void readFlowFile(String flowFilePath){
		// Expects root > node (id) > 基本属性 holding 函数名 and 输出 > variable; a node missing one of
		// these elements raises a NullPointerException, which is not caught here.
		m_spbToInfo = new HashMap<>();
		File flowModelFile = new File(flowFilePath);
		SAXReader reader = new SAXReader();
		Document doc = null;
		try{
			// 不解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = reader.read(flowModelFile);
			Element root = doc.getRootElement();
			Iterator<Element> rootChild = root.elementIterator("node");
			while(rootChild.hasNext()){
				Element nodeEle = rootChild.next();
				String spbId = nodeEle.attributeValue("id");
				Element basicEle = nodeEle.element("基本属性");
				String spbName = basicEle.element("函数名").attributeValue("name");
				nodeEle.element("层级属性").element("所属部件").attributeValue("name");
				Element outputEle = basicEle.element("输出");
				Iterator<Element> outputChild = outputEle.elementIterator("variable");
				Map<String, String> paramToInfoMap = new HashMap<String, String>();
				paramToInfoMap.put("函数名", spbName);
				while(outputChild.hasNext()){
					Element varEle = outputChild.next();
					String varName = varEle.attributeValue("name");
					String valueType = varEle.element("类别").attributeValue("name");
					// Only DATA outputs are recorded, and each record ends with a '|'.
					if(valueType.equals("DATA")){
						String varType = varEle.element("变量类型").attributeValue("name");
						String dataType = varEle.element("数据类型").attributeValue("name");
						String xLevel = varEle.element("X维").attributeValue("name");
						String yLevel = varEle.element("Y维").attributeValue("name");
						String zLevel = varEle.element("Z维").attributeValue("name");				
						paramToInfoMap.put(varName, varType + "|" + dataType + "|" 
								+ xLevel + "|" + yLevel + "|" + zLevel + "|");
					}		
				}
				// A repeated node id replaces the earlier entry.
				m_spbToInfo.put(spbId, paramToInfoMap);
			}			
		}catch(DocumentException | SAXException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 读取解包配置文件，记录各主题中数据流的变量类型和下标
	 * @param packInfoFilePath
	 */
	private void readPackInfoFile(String packInfoFilePath){
		// Expects root > cmp > publish > topic (name) > dataStream (start, end); each topic's
		// streams are numbered from 0 in document order.
		m_topicToInfo = new HashMap<>();
		File packInfoFile = new File(packInfoFilePath);
		SAXReader reader = new SAXReader();
		Document doc = null;
		try{
			// 不解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = reader.read(packInfoFile);
			Element root = doc.getRootElement();
			Iterator<Element> rootChild = root.elementIterator("cmp");
			while(rootChild.hasNext()){
				Element cmpEle = rootChild.next();
				Element publishEle = cmpEle.element("publish");
				Iterator<Element> pubChild = publishEle.elementIterator("topic");
				while(pubChild.hasNext()){
					Element topicEle = pubChild.next();
					String topicName = topicEle.attributeValue("name");
					//LinkedHashMap可以保持数据流的顺序，利于与数据流取得数据对应
					Map<String, String> dataToInfo = new LinkedHashMap<>();
					Iterator<Element> dataChild = topicEle.elementIterator("dataStream");
					int iIndex = 0;
					while(dataChild.hasNext()){
						Element dataEle = dataChild.next();
						List<String> strList = getVarTypeAndName(dataEle.attributeValue("start"));
						String startVar = strList.get(1);
						String startVarType = strList.get(0);
						strList = getVarTypeAndName(dataEle.attributeValue("end"));
						String endVar = strList.get(1);
						// A repeated start|end pair overwrites the value but keeps its first
						// position, while the counter still advances.
						dataToInfo.put(startVar + "|" + endVar, startVarType + "|" + (iIndex++));
					}
					// A topic name published by several cmp elements keeps only the last one's
					// streams.
					m_topicToInfo.put(topicName, dataToInfo); 
				}
			}		
		}catch(DocumentException | SAXException e){
			e.printStackTrace();
		}
	}
	/**
	 * 在dspCtrlTab中查找变量名对应的值，找不到时返回原名
	 * @param dspCtrlTab
	 * @param valueName
	 * @return
	 */
	private String getVarValue(Map<String, String> dspCtrlTab, String valueName){
		// Keeping the raw name means an unresolved name, such as a literal number, is returned
		// unchanged.
		String value = valueName;
		// A member path like ctrl->xNum or ctrl.xNum with exactly two parts is looked up by its
		// member name, xNum.
		if(valueName.contains(".") || valueName.contains("->")){
			String []strList = valueName.split("\\.|->");
			if(strList.length == 2){
				valueName = strList[1];
			}
		}
		if(dspCtrlTab.containsKey(valueName)){
			String []valueAndMark = dspCtrlTab.get(valueName).split("\\|");
			// Table values have the form "value|mark", so "8|x" resolves to 8; any value that is
			// not exactly two parts is ignored.
			if(valueAndMark.length == 2){
				value = valueAndMark[0];
			}
		}
		return value;
	}

	/**
	 * 从变量声明中拆出变量类型和变量名
	 * @param strVarTypeAndName
	 */
	private List<String> getVarTypeAndName(String strVarTypeAndName){
		// Normalizes a C-style declaration before splitting it: text from '/', ':' or ';' onward
		// is cut, array brackets are removed, whitespace is collapsed and spaces before '*' are
		// dropped, so "unsigned int  *pBuf[16]; // buf" becomes "unsigned int*pBuf".
		List<String> result = new ArrayList<>();
		strVarTypeAndName = strVarTypeAndName.replaceAll("/.*", " ");
		strVarTypeAndName = strVarTypeAndName.replaceAll(":.*", "");
		strVarTypeAndName = strVarTypeAndName.replaceAll(";.*", "");
		strVarTypeAndName = strVarTypeAndName.replaceAll(" \\*", "*");
		strVarTypeAndName = strVarTypeAndName.replaceAll("\\[.*\\]", "");
		strVarTypeAndName = strVarTypeAndName.replaceAll("[\\s]+", " ");
		strVarTypeAndName = strVarTypeAndName.replaceAll(" \\*", "\\*");
		strVarTypeAndName = strVarTypeAndName.trim();
		int iTypeIndex = 0;
		int iNameIndex = 0;
		// With a pointer the type ends just after the last '*', giving "unsigned int*" and "pBuf";
		// otherwise the last space divides them, so "float fVal" gives "float" and "fVal". A
		// single token with neither makes lastIndexOf return -1, and substring then throws.
		if(strVarTypeAndName.contains("*")){
			iTypeIndex = strVarTypeAndName.lastIndexOf("*") + 1;
			iNameIndex = iTypeIndex;
			if(strVarTypeAndName.charAt(iTypeIndex) == ' '){
				iNameIndex = iTypeIndex+1;
			}
		}else{
			iTypeIndex = strVarTypeAndName.lastIndexOf(" ");
			iNameIndex = iTypeIndex + 1;
		}
		String varType = strVarTypeAndName.substring(0, iTypeIndex);
		String varName = strVarTypeAndName.substring(iNameIndex,strVarTypeAndName.length());
		
		result.add(varType);
		result.add(varName);
		return result;
	}
	
	public static void main(String[] args) {
		Map<String, String> aaMap = new HashMap<>();
		aaMap.put("1","2");
		
		String aString = "|1|2|1";
		aString.split("\\|");
	}




}
