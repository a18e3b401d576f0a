/*
 * Rewrites a work-mode XML file in place so that dimension names listed in a control table get a
 * fixed prefix. pretreatWorkModeXml edits the parsed tree and writes it back pretty-printed.
 * changFile then rereads the written text to turn escaped "&gt;" back into ">", so the two must
 * run in that order on the same path.
 */
package flowModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class ProcessModel {
	 
	/**
	 * 对工作模式图配置文件进行预处理，给输入输出变量X维、Y维、Z维中出现在dspCtrlTable里的名称加上前缀
	 * @param workModeFilePath
	 * @param dspCtrlTable
	 */
	public static void pretreatWorkModeXml(String workModeFilePath,List<String> dspCtrlTable) throws IOException {
		File f = new File(workModeFilePath);
		SAXReader reader = new SAXReader();
		XMLWriter xmlWrite = null;
		Document doc = null;
		try {
			// 不解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = reader.read(f);
			Element root = doc.getRootElement();
			// Only the path node / 基本属性 / 输入 or 输出 / variable / X维, Y维 or Z维 is visited; dimension
			// elements anywhere else are left unchanged.
			Iterator it = root.elementIterator("node");
			while(it.hasNext()) {
				Element node = (Element) it.next();
				Iterator  att =  node.elementIterator("基本属性");
				while(att.hasNext()) {
					Element  eveAtt = (Element) att.next();
					Iterator attchild = eveAtt.elementIterator();
					while(attchild.hasNext()) {
						Element putAtt = (Element) attchild.next();
						if(putAtt.getName().equals("输入") || putAtt.getName().equals("输出")) {
							Iterator variable = putAtt.elementIterator("variable");
							while(variable.hasNext()) {
							     Element evevariable = (Element) variable.next();
							     Iterator dimoAtt = evevariable.elementIterator();
							     while(dimoAtt.hasNext()) {
								     Element dimoChild = (Element) dimoAtt.next();
								     if(dimoChild.getName().equals("X维") ||
								     dimoChild.getName().equals("Y维")|| dimoChild.getName().equals("Z维")){
								     // Each matched dimension element needs a name attribute,
								     // because getValue is called on it directly.
								     Attribute  name = dimoChild.attribute("name");
								     String value = name.getValue();
								     // List.contains compares whole strings. With the table
								     // ["abcd", "ab", "qwe"], the name "ab" gets the prefix but
								     // "abc" does not, and an empty name is never changed.
								     if(value.length() !=0 && dspCtrlTable.contains(value)) {
								    	name.setValue("加入的字符" + value);
								     }
								 }					
							}
						}
					}
				}
			}
		}		
		} catch (DocumentException | SAXException e) {
			e.printStackTrace();
			// 读取失败时不改写原文件
			throw new IOException(e);
		}
		// Pretty printing re-indents the whole document, so the original whitespace and layout are
		// not kept.
		OutputFormat outputFormat = OutputFormat.createPrettyPrint();
		outputFormat.setEncoding("UTF-8");// 设置编码方式
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(f), "UTF-8")) {
			xmlWrite = new XMLWriter(writer, outputFormat);
			xmlWrite.setEscapeText(true);// 转义&和<，&gt;由changFile换回>
			xmlWrite.write(doc);//写入到文件
			xmlWrite.flush();
			xmlWrite.close();
		}
		// Called after try-with-resources has closed the writer, so the file is complete when it
		// is reread.
		changFile(workModeFilePath);
		
	}
	
	/**
	 * 将文件中的"&amp;gt;"替换回"&gt;"
	 * @param workModeFilePath
	 * @throws IOException 
	 */
	public static void changFile(String workModeFilePath) throws IOException {
				//读取加入预处理字段之后的xml文件
				StringBuffer stringBuffer = new  StringBuffer();
				// Lines are rejoined with '\n', so CRLF endings become LF and the output always
				// ends with a newline.
				BufferedReader bufferedReader = new  BufferedReader( new  InputStreamReader( new  FileInputStream(workModeFilePath),"utf-8"));
				String line= "";
				while ((line = bufferedReader.readLine()) !=  null ){
					stringBuffer.append(line+"\n"); 
				}
				bufferedReader.close();
				String data=stringBuffer.toString(); 
				// Every "&gt;" in the file is replaced, including any that were already present in
				// the source. The pattern has no regex metacharacters, so replaceAll acts as a
				// plain substitution.
				data = data.replaceAll("&gt;", ">");
				FileOutputStream fileOut =  new  FileOutputStream( new  File(workModeFilePath));                   
	            OutputStreamWriter output =  new  OutputStreamWriter(fileOut,"utf-8");  
	            output.write(data);  
	            output.flush();  
	            output.close();
			}
	
	
	/**
	 * Demo on a fixed local path with a three-entry table.
	 */
	public static void main(String[] args) throws IOException {
		List<String> list = new ArrayList<>();
		list.add("abcd");
		list.add("ab");
		list.add("qwe");
		pretreatWorkModeXml("E:\\接口\\toLW\\接口\\流程模型预处理\\6.xml",list);
	}
	
    	
}
