/*
 * Checks a flow model XML file for completeness and reports, per component, which parameter values
 * are still unset. The file is parsed with external entities and DTD loading turned off.
 * getArrowInfo must fill the connection map from every arrow before checkSpbConfig walks the
 * nodes, because the DATA check looks up wired parameters in that map. Console text and CheckInfo
 * items all accumulate in the one CheckResult that sanityChecking returns.
 */
package flowModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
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

public class SanityCheck {
	CheckResult m_checkResult; // 检测结果，即返回给上层的结果
	String m_checkText; // 每个构件检测信息的拼接结果
	// 流程建模构件的输出与其他构件参数连接情况
	Map<String, List<String>> m_spbIdToConnectedParaList;

	// 流程建模完备性检测的入口函数
	public CheckResult sanityChecking(String flowModelPath) {
		// Both the map and the result are rebuilt on every call, so a reused instance carries
		// nothing over from an earlier model.
		m_spbIdToConnectedParaList = new HashMap<String, List<String>>();
		m_checkResult = new CheckResult();
		m_checkResult.m_checkType = "0";
		checkFlowModel(flowModelPath);
		return m_checkResult;
	}
	
	// 流程建模完备性检测
	private void checkFlowModel(String flowModelPath) {
		File flowModelFile = new File(flowModelPath);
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
			doc = reader.read(flowModelFile);
			Element root = doc.getRootElement();
			getArrowInfo(root);
			checkSpbConfig(root);
		} catch (DocumentException e) {
			e.printStackTrace();
			// On a parse failure neither pass runs, so the result holds only this message and no
			// CheckInfo items.
			m_checkResult.m_textConsole += "流程模型读取失败：" + e.getMessage() + "\n";
		}
	}
	
	// 搜寻构件之间的数据传输关系，即哪个输出参数连接着了哪个构件的哪个输入参数
	private void getArrowInfo(Element root) {
		// Each data stream adds its start name to the start component's list and its end name to
		// the end component's list. One id therefore gathers names from arrows both leaving and
		// entering it.
		Iterator<?> rootChild = root.elementIterator("arrow");
		while(rootChild.hasNext()){
			Element arrowEle = (Element)rootChild.next();
			String startSpbId = arrowEle.element("画图属性").element("startItem").getText();
			String endSpbId = arrowEle.element("画图属性").element("endItem").getText();
			Element basicEle = arrowEle.element("基本属性");
			Iterator<?> basicChild = basicEle.elementIterator("dataStream");
			while(basicChild.hasNext()){
				Element dataEle = (Element)basicChild.next();
				// The greedy pattern drops everything up to and including the last space, e.g. "x
				// y z" becomes "z"; a value without a space is kept whole.
				String startPara = dataEle.attributeValue("start").replaceAll("^.* ", "");
				String endPara = dataEle.attributeValue("end").replaceAll("^.* ", "");
				if(m_spbIdToConnectedParaList.containsKey(startSpbId) == false){
					List<String> connectedParaList = new ArrayList<String>();
					m_spbIdToConnectedParaList.put(startSpbId, connectedParaList);
				}
				if(m_spbIdToConnectedParaList.containsKey(endSpbId) == false){
					List<String> connectedParaList = new ArrayList<String>();
					m_spbIdToConnectedParaList.put(endSpbId, connectedParaList);
				}
				m_spbIdToConnectedParaList.get(startSpbId).add(startPara);
				m_spbIdToConnectedParaList.get(endSpbId).add(endPara);
			}
		}
	}
	
	// 检测每个构件的输入输出参数的数据类型及其数据值是否都已配置
	private void checkSpbConfig(Element root){
		Iterator<?> rootChild = root.elementIterator("node");
		while(rootChild.hasNext()){
			Element nodeEle = (Element)rootChild.next();
			String spbId = nodeEle.attributeValue("id");
			Element basicEle = nodeEle.element("基本属性");
			String spbName = basicEle.element("函数名").attributeValue("name");
			String spbShowName = basicEle.element("显示名").attributeValue("name");
			m_checkResult.m_textConsole += "构件:" + spbShowName + ", id:" + spbId + ", 完备性检查：\n";
			// Cleared per node so the input and output checks below append only this component's
			// messages.
			m_checkText = "";
			// 输入参数的完备性检查
			Element inputEle = basicEle.element("输入");
			checkSpbParams(spbId, spbName, inputEle);
			// 输出参数的完备性检查
			Element outputEle = basicEle.element("输出");
			checkSpbParams(spbId, spbName, outputEle);
			if(m_checkText.isEmpty() == true)
				m_checkText = "参数配置完整！\n";
			m_checkResult.m_textConsole += m_checkText;
		}
	}

	// 检测构件的输入输出参数的数据类型及其数据值是否都已配置
	private void checkSpbParams(String spbId, String spbName, Element ioEle) {
		String emptyValue = new String();
		List<String> connectedParaList = new ArrayList<String>();
		// An id absent from the map keeps the fresh empty list, so every DATA parameter of an
		// unwired component is reported.
		if(m_spbIdToConnectedParaList.containsKey(spbId)){
			connectedParaList = m_spbIdToConnectedParaList.get(spbId);
			for(int i = 0; i < connectedParaList.size(); i++){
				String para = connectedParaList.get(i);
				// Rewrites the shared list in place, removing each "_" plus the function name
				// (used as a regex pattern), e.g. "in_f" with spbName "f" becomes "in". The same
				// list serves the input and the output call, so a name wired at either end
				// satisfies both.
				para = para.replaceAll("_"+spbName, "");
				connectedParaList.set(i, para);
			}
		}
		Iterator<?> ioChild = ioEle.elementIterator("variable");
		while(ioChild.hasNext()){
			Element varEle = (Element)ioChild.next();
			String varName = varEle.attributeValue("name");
			String valueType = varEle.element("类别").attributeValue("name");
			// 参数为 STRUCTTYPE 时，需要选中一个具体的定义好的结构体类型
			if(valueType.equals("STRUCTTYPE") == true){
				String selectVar = varEle.element("选择变量").attributeValue("name");
				if(selectVar.isEmpty() == true)
					emptyValue +=  varName + ",";
			}
			// 参数为 DATA 时，需要有外界进入的数据传输
			else if(valueType.equals("DATA") == true){
				// Each missing DATA variable gets its own type "2" entry naming the 输入 or 输出
				// element it sits in. This is on top of the component-level entry added below.
				if(connectedParaList.contains(varName) == false){
					emptyValue +=  varName + ",";
					// “问题项”，定位是哪个构件哪个参数的不完备
					CheckInfo checkInfo = new CheckInfo();
					checkInfo.m_checkType = "2";    // 完备性检测类别
					checkInfo.m_spbId = spbId;
					checkInfo.m_modifyState = "1";
					checkInfo.m_paramType = ioEle.getName();
					checkInfo.m_paramName = varName;
					m_checkResult.m_checkInfoList.add(checkInfo);
				}
			}
			// 参数为 IMMEDIATE 时，需要有明确的赋值
			else if(valueType.equals("IMMEDIATE") == true){
				String varValue = varEle.element("赋值").attributeValue("name");
				if(varValue.isEmpty() == true)
					emptyValue +=  varName + ",";
			}
		}
		if(emptyValue.isEmpty() == false){
			// Drops the trailing comma, e.g. "a,b," becomes "a,b". The type "0" entry is added
			// once per call with unset names, so a component can get two, one for inputs and one
			// for outputs.
			emptyValue = emptyValue.substring(0, emptyValue.length()-1);
			m_checkText += "参数(" + emptyValue + ")的值未配置.\n";
			CheckInfo checkInfo = new CheckInfo();
			checkInfo.m_checkType = "0";    // 完备性检测类别
			checkInfo.m_modifyState = "1";
			checkInfo.m_spbId = spbId;
			m_checkResult.m_checkInfoList.add(checkInfo);
		}
	}

	/**
	 * Runs the check on a fixed model file and prints only the console text.
	 */
	public static void main(String[] args) throws UnsupportedEncodingException, FileNotFoundException {
		SanityCheck sanityCheck = new SanityCheck();
		CheckResult checkResult = sanityCheck.sanityChecking("D:\\workspace\\demo_project\\示例工程\\模型\\流程建模.xml");
		System.out.println(checkResult.m_textConsole);
	}

}
