/*
 * Background thread that subscribes to data topics and forwards decoded control tables to a Redis
 * channel. run first maps flow-model node ids to "component|simulation-config" (getSpbInfo), then
 * turns the connection list into topic names (getTopicList), then loads struct member layouts from
 * the control-table header. Only after these steps does recvData subscribe and poll; this order
 * matters because topics depend on the node map and decoding depends on the struct layouts. Each
 * received sample is decoded by parseMoniData with parseCtrlTab, getVarValue and getArrayVarValue,
 * serialised to JSON and published. stopRunning sets a volatile flag that ends the polling loop.
 */
package flowModel;

import EvteRo.Struc;

import com.alibaba.fastjson.JSONArray;

import dds.DDSCommunication;
import dds.DDSParticipant;

import idl.CmpSigProcDataFormat;
import idl.DDS_SEG_SIZE;
import idl.DataFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

import redis.clients.jedis.Jedis;

import service.BytesUtils;
import service.ServiceImpl;

public class MoniRecvDataThread extends Thread
{
	DDSParticipant m_ddsParticipant;																// DDS域和参与者
	String m_redisIP;																				// redis 连接ip地址
	String m_redisChannelName;																		// redis 频道名称
	String m_flowFilePath;																			// 模型文件路径
	String m_ctrlTabFilePath;																		// 控制表发送文件路径
	/**
	 * Connection entries in "startNodeId|endNodeId" form; the constructor keeps the caller's list
	 * reference.
	 */
	List<String> m_arrowList;																		// 已连线
	/**
	 * Node id → "componentName|simulationConfig", filled by getSpbInfo.
	 */
	Map<String, String> m_SpbIdToCmp;																// 节点与部件的映射
	Set<String> m_topicSet;																			// 发送的topic
	int m_iDomain  = 0;
	volatile boolean m_bStop = false;
	Map<String, DDSCommunication> m_TopicToDDSCom;													// topic与DDSCommunication的映射
	/**
	 * Struct type → member strings "type|name|comment|bits"; created in run, so it is null until
	 * run starts.
	 */
	Map<String, List<String>> m_structTypeToMember;													// 结构体类型与成员的映射
	
	public MoniRecvDataThread(String redisIP, String redisChannelName, List<String> arrowList, String flowFilePath, String ctrlTabFilePath) 
	{
		m_ddsParticipant = DDSParticipant.getDDSParticipant();
		m_redisIP 		 = redisIP;
		m_redisChannelName = redisChannelName;
		m_SpbIdToCmp     = new HashMap<String, String>();
		m_topicSet       = new HashSet<String>();
		m_arrowList      = arrowList;
		m_flowFilePath   = flowFilePath;
		m_ctrlTabFilePath = ctrlTabFilePath;
		m_TopicToDDSCom  = new HashMap<String, DDSCommunication>();
	}
	
	/* 加载连线的id列表 */
	public List<String> getArrowIdList(String arrowInfo)
	{
		List<String> arrowIdList = new ArrayList<String>();
		
		// Works like getTopicList but for one connection, returning its topic names instead of
		// adding them to the set.
		String[] startAndEnd = arrowInfo.split("\\|");											// 起始节点id|结束节点id		
		if (startAndEnd.length == 2) {
			String startSpbId = startAndEnd[0];													// 起始节点id
			String endSpbId   = startAndEnd[1];													// 结束节点id
			
			if (m_SpbIdToCmp.containsKey(startSpbId) && m_SpbIdToCmp.containsKey(endSpbId)) {	// 判断是否有记录
				// 部件|仿真配置; 通过仿真配置来判断是否在仿真
				String[] startCmpInfo = m_SpbIdToCmp.get(startSpbId).split("\\|");
				String[] endCmpInfo = m_SpbIdToCmp.get(endSpbId).split("\\|");
				if ((startCmpInfo.length == 2) && (endCmpInfo.length == 2)) {
					String startCmpName = startCmpInfo[0];
					String endCmpName   = endCmpInfo[0];
					if (!startCmpName.equals(endCmpName)) {
						// Only the start node's simulation config chooses the topics. For example,
						// a start node "A|仿真" linked to component B yields "CmpAtoCmpB_SIM", while
						// "一致性对比" yields both the plain name and the _SIM name.
						String simuConfig = startCmpInfo[1];
						String topicName  = new StringBuilder("Cmp").append(startCmpName).append(
								"toCmp").append(endCmpName).toString();
						// 根据仿真配置订阅不同的主题
						if (simuConfig.equals("实时处理")) {		
							arrowIdList.add(topicName);
						} else if (simuConfig.equals("仿真")) {
							arrowIdList.add(new StringBuilder(topicName).append("_SIM").toString());
						} else if (simuConfig.equals("一致性对比")) {
							arrowIdList.add(topicName);
							arrowIdList.add(new StringBuilder(topicName).append("_SIM").toString());
						}
					}
				}
				
			}
		}
		
		return arrowIdList;
	}
	
	// 停止线程
	public void stopRunning() {
			m_bStop = true;
	}
	
	// 仿真数据接收线程，获取流程建模所有的主题，开始仿真接收RDP发送的信号处理系数表
	public void run()
	{
		// 获取流程建模所有的主题列表
		getSpbInfo();
		// Needs m_SpbIdToCmp filled first; if the model file failed to parse, the set stays empty
		// and m_bStop is already true.
		getTopicList();
		// 解析控制表h文件，获取结构体和成员的映射
		m_structTypeToMember = new HashMap<String, List<String>>();
		Struc.parseStruct(m_ctrlTabFilePath, m_structTypeToMember);
		// 接收RDP发送的系数表
		recvData();
	}
	
	/* 获取spbID与部件（仿真）的对应关系 */
	private void getSpbInfo() 
	{
		File flowModelFile = new File(m_flowFilePath);
		
		SAXReader reader = new SAXReader();
		// 禁止解析外部实体
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		Document doc = null;
		
		try {
			doc = reader.read(flowModelFile);
			
			Element root = doc.getRootElement();
			
			Iterator<Element> rootChild = root.elementIterator("node");
			while (rootChild.hasNext())
			{
				Element nodeEle = rootChild.next();
				String spbId = nodeEle.attributeValue("id");
				Element levelEle = nodeEle.element("层级属性");
				// Each node must carry the "层级属性", "所属部件", "部署配置" and "仿真配置" elements, because
				// element() returns null for a missing child.
				String cmpName = levelEle.element("所属部件").attributeValue("name");
				String simuConfig = levelEle.element("部署配置").element("仿真配置").attributeValue("name");
				// Nodes with an empty component or config are not recorded, so connections that
				// touch them produce no topic.
				if (!cmpName.isEmpty() && !simuConfig.isEmpty())
				{
					m_SpbIdToCmp.put(spbId, new StringBuilder(cmpName).append("|").append(simuConfig).toString());
				}
			}
			
		} catch (DocumentException e) {
			e.printStackTrace();
			// 模型文件无法读取，没有可订阅的主题，线程结束
			m_bStop = true;
		}
		
	}
	/* 遍历arrowList，获取仿真数据收发的topic列表 */
	private void getTopicList()
	{
		String startSpbId, endSpbId;
		String startCmpName, endCmpName;
		String[] startAndEnd;
		String topicName;
		String simuConfig;
		
		// Because the topic set removes duplicates, two connections between the same components
		// subscribe once.
		for (String arrow : m_arrowList) {
			startAndEnd = arrow.split("\\|");												// 起始节点id|结束节点id
			if (startAndEnd.length == 2) {
				startSpbId = startAndEnd[0];												// 起始节点id
				endSpbId   = startAndEnd[1];												// 结束节点id
				if (m_SpbIdToCmp.containsKey(startSpbId) && m_SpbIdToCmp.containsKey(endSpbId)) {	// 判断是否有记录
					// 部件|仿真配置; 通过仿真配置来判断是否在仿真
					String[] startCmpInfo = m_SpbIdToCmp.get(startSpbId).split("\\|");
					String[] endCmpInfo = m_SpbIdToCmp.get(endSpbId).split("\\|");
					if ((startCmpInfo.length == 2) && (endCmpInfo.length == 2)) {
						startCmpName = startCmpInfo[0];
						endCmpName   = endCmpInfo[0];
						// 部件自己和自己连线的时候跳过
						if (startCmpName.equals(endCmpName))
							continue;
						
						simuConfig = startCmpInfo[1];
						topicName  = new StringBuilder("Cmp").append(startCmpName).append("toCmp").append(endCmpName).toString();
						if (simuConfig.equals("实时处理")) {		
							m_topicSet.add(topicName);
						} else if (simuConfig.equals("仿真")) {
							m_topicSet.add(new StringBuilder(topicName).append("_SIM").toString());
						} else if (simuConfig.equals("一致性对比")) {
							m_topicSet.add(topicName);
							m_topicSet.add(new StringBuilder(topicName).append("_SIM").toString());
						}
					}
				}
			}		
		}
	}
	/* 拼接short成员为byte数组 */
	private byte[] shortsToBytes(short[] shorts)
	{
		byte [] bytes = new byte[shorts.length * 2];
		int iIndex = 0;
		for (int i=0; i<shorts.length; ++i) {
			// The index alternates i+1 and i-1, so neighbouring shorts swap places: [s0,s1,s2,s3]
			// is written as s1,s0,s3,s2. The array length is therefore expected to be even.
			iIndex = i + (int)Math.pow(-1, i%2);
			System.arraycopy(BytesUtils.shortToBytes(shorts[iIndex]), 0, bytes, i * 2, 2);
		}
		return bytes;
	}
	/* 拼接int成员为byte数组 */
	private byte[] intsToBytes(int[] ints)
	{
		byte [] bytes = new byte[ints.length * 4];
		for (int i=0; i<ints.length; ++i) {
			byte[] intByte = BytesUtils.intToBytes(ints[i]);
			// The two 2-byte halves of each int's encoding swap places: bytes b0 b1 b2 b3 land as
			// b2 b3 b0 b1.
			System.arraycopy(intByte, 0, bytes, i * 4 + 2, 2);
			System.arraycopy(intByte, 2, bytes, i * 4, 2);
		}
		return bytes;
	}
	/* 解析接收到的数据 */
	private Map<String, Object> parseMoniData(CmpSigProcDataFormat recvIdl, String topicName)
	{
		Map<String, Object> packDataMap = new HashMap<String, Object>();
		// Decoding happens only when the first system word equals 0xAAAA5555. Otherwise the
		// returned map is empty, and recvData publishes nothing for that sample.
		if (recvIdl.SysCtrlTable[0] == 0xAAAA5555) {
			// 获取tab name列表
			packDataMap.put("tabNameList", "SYS_CTRL_TAB|DSP_CTRL_TAB");
			// 解析SYS_CTRL_TAB(int类型)
			Map<String, String> sysCtrlTab = new LinkedHashMap<String, String>();
			byte[] sysCtrlTabByte = intsToBytes(recvIdl.SysCtrlTable);
			parseCtrlTab(sysCtrlTabByte, m_structTypeToMember.get("SYS_CTRL_TAB"), sysCtrlTab);
			
			packDataMap.put("SYS_CTRL_TAB", sysCtrlTab);
			// 解析DSP_CTRL_TAB
			byte[] sigProcDataByte = shortsToBytes(recvIdl.usSigProcData);
			Map<String, String> dspCtrlTab = new LinkedHashMap<String, String>();
			// What is left after the DSP table is published unchanged under "Data".
			sigProcDataByte = parseCtrlTab(sigProcDataByte, m_structTypeToMember.get("DSP_CTRL_TAB"), dspCtrlTab);
			packDataMap.put("DSP_CTRL_TAB", dspCtrlTab);
			// 接收到的数据
			packDataMap.put("Data", sigProcDataByte);
			// topic 名称
			packDataMap.put("id", topicName);
			if (dspCtrlTab.containsKey("uiCtrlSynCode")) {
				// Control-table values are stored as "value|comment", so the part before "|" is
				// the frame id.
				packDataMap.put("FrameId", dspCtrlTab.get("uiCtrlSynCode").split("\\|")[0]);
			} else {
				packDataMap.put("FrameId", "-1");
			}
		}
		return packDataMap;
	}
	
	// 接收data，
	private void recvData()
	{		
		// 建立订阅者
		for (String topicName : m_topicSet) {
			// One subscriber per topic is created before polling starts, and the loop reads each
			// one through m_TopicToDDSCom.
			DDSCommunication ddsCom = new DDSCommunication(m_ddsParticipant, m_iDomain, 
					DDSParticipant.IDLType.CmpSigProcDataFormatType,
					DDSCommunication.PubOrSubType.Sub, topicName);
			
			m_TopicToDDSCom.put(topicName, ddsCom);
		}
		// 根据topic接收数据
		while (!m_bStop) {
			for (String topicName : m_topicSet) {
				DDSCommunication ddsCom = m_TopicToDDSCom.get(topicName);
				CmpSigProcDataFormat recvIdl = new CmpSigProcDataFormat();
				
				int ret = ddsCom.cmmDataRead(recvIdl);
				if (ret != 0) {
					continue;
				}
				Map<String, Object> packDataMap = parseMoniData(recvIdl, topicName);
				if (!packDataMap.isEmpty()) {
					// 将接收的数据打包到redis 中
					Jedis jedis = new Jedis(m_redisIP);
					String data = JSONArray.toJSONString(packDataMap);
					jedis.publish(m_redisChannelName, data);
					jedis.close();
					System.out.printf("recved topicName:%s\n", topicName);
				}
			}
		}
	}
	// 循环读直到结束标志
	private byte[] readMoniData(DDSCommunication ddsCom)
	{
		byte[] dataByte = null;
		int dataSize = 0;
		// Rebuilds one packet from segments. The buffer size comes from the first segment's
		// pkt_len, and each payload is copied at offset pkt_id*DDS_SEG_SIZE.VALUE. A failed read
		// is retried at once.
		while (true) {
			DataFormat recvIdl = new DataFormat();
			int ret = ddsCom.cmmDataRead(recvIdl);
	        if (ret != 0) {
	        	continue;
	        } 
	        if (dataByte == null) {
	        	dataByte = new byte[recvIdl.pkt_hdr.pkt_len];
	        }
	        char dataChar[] = new char[recvIdl.payload.size()];
	        ServiceImpl.charToByte(dataByte, recvIdl.pkt_hdr.pkt_id * DDS_SEG_SIZE.VALUE,
		 			recvIdl.payload.toArrayChar(dataChar), 0, recvIdl.payload.size());
	        
	        dataSize += recvIdl.payload.size();
	        // 读取完成或超出标志结束读
	        if (dataSize >= recvIdl.pkt_hdr.pkt_len) {
	        	if (dataSize > recvIdl.pkt_hdr.pkt_len) {
	        		dataByte = null;
	        	}
	        	break;
	        }
		}
		
		return dataByte;
	}
	
	
	
	// 解析moniDataByte，获取控制成员和对应的值，并返回剩下的部分
	private byte[] parseCtrlTab(byte[] moniDataByte, List<String> structMember, Map<String, String> ctrlTab)
	{
		int iReadBit = 0;
		String varType;
		String varName;
		String varMark;
		int varSize;
		int iArraySize;
		String[] varInfo;
		int iStartByte;
		String varValue;
		
		for (String strMem : structMember) {
			// 变量类型|变量名称|变量注释|变量位数
			varInfo = strMem.split("\\|");
			varType = varInfo[0];
			varName = varInfo[1];
			varMark = varInfo[2];
			varSize = Integer.parseInt(varInfo[3]);
			// 根据变量名称判断是否为数组
			iArraySize = 1;
			if (varName.contains("[")) {
				iArraySize = getArraySize(varName);
			}
			// 根据起始bit位置计算起始byte
			iStartByte = iReadBit / 8;
			
			// 获取变量值
			// 当前变量是数组的时候按数组解析
			if (iArraySize > 1) {
				varValue = getArrayVarValue(moniDataByte, iStartByte, iArraySize, varSize, varType);
			} else {
				varValue = getVarValue(moniDataByte, iReadBit, varSize, varType);
			}
			
			// 更新bit读取位置
			iReadBit += varSize * iArraySize;
			
			ctrlTab.put(varName, new StringBuilder(varValue).append("|").append(varMark).toString());
		}
		
		// 获取剩下的数据
		int iRestDataSize = moniDataByte.length - iReadBit / 8;
		byte[] newMoniDataByte = new byte[iRestDataSize];
		System.arraycopy(moniDataByte, iReadBit / 8, newMoniDataByte, 0, iRestDataSize);

		return newMoniDataByte;
	}
	
	// 取跳过前面bit的和前varSize个bit，计算得到值
	private String getVarValue(byte[] varByte, int iReadBit, int varSize, String varType)
	{
		String varValue = new String();
		// Reads the 32-bit word that holds the start bit. Bit 40 gives startIndex 4 and an in-word
		// shift of 8.
		int startIndex = iReadBit / 32 * 4;
		int iCurReadBit = iReadBit % 32;
		// 计算当前变量占用的byte数，根据占用空间补齐8byte长度
		int iVarByte = ((int)Math.ceil(varSize / 32.0f)) * 4;
		// The mask keeps varSize low bits, so 8 bits give 0xFF. For 64 bits, 2^64-1 does not fit
		// in a long, so -1 (all bits set) is used.
		long lCut = varSize == 64 ? -1 : (long)Math.pow(2, varSize) - 1;
		long lValue = 0L;
		byte valueByte[] = new byte[8];
		System.arraycopy(varByte, startIndex, valueByte, 8-iVarByte, iVarByte);
		lValue = lCut & (BytesUtils.getLong(valueByte) >> iCurReadBit);
		// float and double reinterpret the masked bits. Types not listed here return an empty
		// string.
		if (varType.equals("char")) {
			varValue = String.valueOf((char)lValue);
		} else if (varType.contains("short") || varType.contains("int") ||
				   varType.contains("long") || varType.contains("UINT32") ) {
			varValue = String.valueOf(lValue);
		} else if (varType.equals("float")) {
			varValue = String.valueOf(Float.intBitsToFloat((int)lValue));
		} else if (varType.equals("double")) {
			varValue = String.valueOf(Double.longBitsToDouble(lValue));
		}
		return varValue;
	}
	
	private String getArrayVarValue(byte[] varByte, int startIndex, int iArraySize, int varSize, String varType)
	{
		String varValue = new String();
		int iVarByte = varSize / 8;
		int iIndex = 0;
		for (int i=0; i<iArraySize; ++i) {
			if (iVarByte == 1) {
				// Bytes are read in reverse within each 4-byte word: element 0 comes from offset
				// 3, element 3 from offset 0, and element 4 from offset 7.
				iIndex = startIndex + (i / 4 + 1) * 4 - i % 4 - 1;
				if (varType.equals("char")) {
					// char elements are concatenated without separators; other 1-byte types are
					// separated by spaces.
					varValue += (char)varByte[iIndex];
				} else {
					varValue += String.valueOf(varByte[iIndex]) + " ";
				}
			} else if (iVarByte == 2) {
				// Shorts swap within each word: element 0 is read at byte 2, element 1 at byte 0,
				// element 2 at byte 6 and element 3 at byte 4.
				iIndex = startIndex + (i + (int)Math.pow(-1, i%2)) * 2;
				varValue += String.valueOf(BytesUtils.getShort(varByte, iIndex)) + " ";
			} else if (iVarByte == 4) {
				// 4- and 8-byte elements are read in order with no swapping. Type names outside
				// these lists contribute nothing.
				if (varType.equals("int") || varType.equals("unsigned int") || varType.equals("UINT32")) {
					varValue += String.valueOf(BytesUtils.getInt(varByte, startIndex+i*iVarByte)) + " ";			
				} else if (varType.equals("float")) {
					varValue += String.valueOf(BytesUtils.getFloat(varByte, startIndex+i*iVarByte)) + " ";
				} 				
			} else if (iVarByte == 8) {
				if (varType.equals("double")) {
					varValue += String.valueOf(BytesUtils.getDouble(varByte, startIndex+i*iVarByte)) + " ";
				} else if (varType.contains("long")) {
					varValue += String.valueOf(BytesUtils.getLong(varByte, startIndex+i*iVarByte)) + " ";
				}
				
			}
		}
		
		varValue = varValue.trim();

		return varValue;
	}
	// 获取数组大小
	private int getArraySize(String varName)
	{
		// The greedy pattern strips everything through the last "[", then everything from "]".
		// "buf[16]" gives 16, and "m[2][3]" gives 3.
		String arraySize = varName.replaceAll("^.*\\[", "");
		arraySize = arraySize.replaceAll("\\].*", "");
		arraySize = arraySize.trim();
		return Integer.parseInt(arraySize);
	}
	
	/**
	 * Demo entry point: starts the thread with a local Redis address, two sample connections and
	 * sample file paths.
	 */
	public static void main(String[] args)
	{
		String redisIP = "127.0.0.1";
		String redisChannelName = "simulation";
		List<String> arrowList = new ArrayList<String>();
		arrowList.add("1576026568967142667316|1576026581622458621140");
		arrowList.add("1576026617773771572671|1576026689749856403971");
		String flowFilePath = "D:\\demo_GJK_GIT\\gjk\\gjk\\project\\demo_1211\\示例项目\\模型\\流程建模.xml";
		String ctrlTabFilePath = "E:\\npc\\visual_radar\\zc\\test\\include\\CtrlTable.h";
		
		MoniRecvDataThread thread = new MoniRecvDataThread(redisIP, redisChannelName, arrowList, flowFilePath, ctrlTabFilePath);
		thread.start();
	}
}
