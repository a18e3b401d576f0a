/*
 * Turns C struct definitions into lists of member descriptors, keyed by struct name. parseStruct
 * scans a file with a two-state flag: a line containing "struct" starts a block and the next line
 * containing "}" closes it. Each block then goes through dealdataStruct, which HeadFile also calls
 * directly. dealdataStruct takes the struct name from the block, parses each member line into
 * "type|name|note|bits|", and uses getVarSizeByType when a member has no explicit bit field.
 */
package EvteRo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//解析SPB头文件中的结构体定义
public class Struc {
	//解析数据，单个结构体，异常数据处理
	public static void parseStruct(String filePath,Map<String, List<String> > structTypeToMember){
		List<String> listStruct=new ArrayList<String>();
		// 0 means looking for "struct", 1 means collecting lines until one contains "}".
		int flagStruct=0;
		try (BufferedReader bReader=new BufferedReader(new InputStreamReader(new FileInputStream(filePath),"utf-8"))) {
			String str=null;
			while((str=bReader.readLine())!=null){
				if(flagStruct==0){   //没有检测到struct
					if(str.contains("struct")){  //提取结构体
						listStruct.add(str);
						flagStruct=1;
					}
				}
				else if(flagStruct==1){ //检测到struct
					if(str.contains("}")){
						flagStruct=0;
						listStruct.add(str);	
						dealdataStruct(listStruct, structTypeToMember);
						listStruct.clear();
					}
					else{
						listStruct.add(str);						
					}								
				}
			}
		} catch (FileNotFoundException e) {		
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	public static void dealdataStruct(List<String>data,Map<String, List<String> > structTypeToMember){
		String structName=new String();//结构体名称
		// For a typedef the name comes from the closing line, for example "} CtrlTable ;" gives
		// "CtrlTable".
		if(data.get(0).startsWith("typedef")){ //typedef类型结构体处理
			structName=data.get(data.size()-1);
			structName=structName.replaceAll("[\\s]+", ""); //去除所有空格
			structName=structName.replaceAll(";.*", "");
			structName=structName.replaceAll("}", "");
		}
		else{ //正常类型结构体处理
			// For a plain struct the header line becomes the name with the "struct" keyword kept,
			// for example "struct  Foo {" gives "struct Foo".
			structName=data.get(0);
			structName=structName.replaceAll("[\\s]+", " "); //将多个连续空格替换为单个
			structName=structName.replaceAll("[\\s]*\\{", " "); 	
			structName=structName.trim();
		}
		
		List<String> listable=new ArrayList<String>();
		int iMultiLineMarkFlag=0;
		// The first and last lines are the header and the closing brace, so only the lines between
		// them are treated as members.
		for(int i=1;i<data.size()-1;i++){   //第一个结构体名字不处理，最后一个结构体定义，也不处理
			String dealData=data.get(i);
			if(iMultiLineMarkFlag==1){ //多行注释的中间和结束，不处理
				if(dealData.matches("^.*\\*/")){ //结束
					iMultiLineMarkFlag=0;
				}
				else{
					//多行注释的中间，不处理
				}
			}
			//多行注释开始
			else if(dealData.matches("^\\s*/\\*.*") && !dealData.matches("^\\s*/\\*.*\\*/")){ //是多行注释开始处理
				iMultiLineMarkFlag=1;
			}
			else if(dealData.matches("^\\s*\\w.*")){ //正常处理
				String varMark = new String();
				if (dealData.contains("/")) // 注释字段不为空
				{
					int iNoteBegin = dealData.indexOf('/') + 2;
					int iNoteEnd = dealData.lastIndexOf("*/");
					if (iNoteEnd == -1) {
						iNoteEnd = dealData.length();
					}
					if (iNoteBegin < iNoteEnd) {
						varMark = dealData.substring(iNoteBegin, iNoteEnd); // 出现位域的时候，会出现此情况
					}
					varMark = varMark.trim();// 一行前后都有空格，去掉
				}
				
				// The comment, the semicolon and everything after it are removed, and spaces
				// before "*" are closed up, so "char * p" becomes "char*p".
				dealData=dealData.replaceAll("/.*", " ");  //去除注释以及之后的文字	
				dealData=dealData.replaceAll(";.*", "");  //去除分号以及之后的文字
				dealData=dealData.replaceAll(" \\*", "*");
				dealData=dealData.replaceAll("[\\s]+", " "); //将多个连续空格替换为单个				
				dealData=dealData.replaceAll(" \\*", "\\*");
				dealData=dealData.trim();
				String strVarBit = null;
				{ // 针对有位域的字段
					// Example: "unsigned int flag : 3" gives the bit field "3" and leaves
					// "unsigned int flag".
					String[] strList = dealData.split(":");
					if (strList.length == 2)// 有位域
					{
						strVarBit = strList[1].trim();
					}
					dealData = dealData.replaceAll(":.*", "");
					dealData = dealData.trim();
				}
				int iTypeIndex = 0;
				int iNameIndex = 0;
				// 出现* 指针类型的，字符数组 如：char *abc 或者 char* abc 或者 char xxx[]
				if (dealData.contains("*"))
				{
					// For pointers the type runs through the last "*", and the name starts after
					// it, skipping one space if present: "char*name" gives "char*" and "name".
					iTypeIndex = dealData.lastIndexOf("*") + 1;
					iNameIndex = iTypeIndex;
					if (dealData.charAt(iTypeIndex) == ' ') // 在*后面、有一个空格
					{
						iNameIndex = iTypeIndex + 1;
					}
				}
				// 普通类型的
				else
				{
					// Otherwise the last space splits type from name: "unsigned int flag" gives
					// "unsigned int" and "flag".
					iTypeIndex = dealData.lastIndexOf(' ');
					iNameIndex = iTypeIndex + 1;
				}

				// A line with no space and no "*" gives -1 here and is dropped.
				if (iTypeIndex > 0 && iNameIndex > 0)
				{
					String varType = dealData.substring(0, iTypeIndex);
					String varName = dealData.substring(iNameIndex, dealData.length());
					int varSize = 0;
					if (strVarBit != null)
					{
						// A bit field that is not an integer throws NumberFormatException out of
						// this method.
						varSize = Integer.parseInt(strVarBit);
					}
					else
					// 没有携带位域，根据类型长度，确定默认的位域长度
					{
						varSize = getVarSizeByType(varType);
					}
					String strTypeAndName = varType + "|" + varName + "|" + varMark + "|" + varSize + "|";
					listable.add(strTypeAndName);
				}
			}
		}
		// The struct name is the key, so a later struct with the same name replaces the earlier
		// list.
		structTypeToMember.put(structName, listable);
	}
	
	/**
	 * Returns a default width in bits. The checks run in order, so "unsigned short" gives 16,
	 * "long*" gives 32 because of the "*" test, and any unlisted type gives 32.
	 */
	public static int getVarSizeByType(String varType)
	{
		int varSize = 4;
		if (varType.equals("char"))
		{
			varSize = 1;
		}
		else if (varType.contains("short"))
		{
			varSize = 2;
		}
		else if (varType.equals("int") || varType.equals("float") || varType.equals("unsigned int")
				|| varType.equals("UINT32") || varType.contains("*"))
		{
			varSize = 4;
		}

		else if (varType.equals("double") || varType.contains("long"))
		{
			varSize = 8;
		}
		varSize *= 8;// 字节数*8转为位域数
		return varSize;
	}
	public static void main(String[] args){ //测试
		Map<String, List<String> > structTypeToMember=new HashMap<String, List<String>>();
		Struc.parseStruct("E:\\npc\\visual_radar\\zc\\test\\include\\CtrlTable.h", structTypeToMember);
		Iterator<Map.Entry<String, List<String>>> iterator=structTypeToMember.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry entry=(Map.Entry)iterator.next();
			System.out.println(entry.getKey());
			List<String> list=(List<String>)entry.getValue();
			for(int i=0;i<list.size();i++){
				System.out.println(list.get(i)+";");
			}
			System.out.println();
		}
	}
}
