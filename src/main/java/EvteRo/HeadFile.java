/*
 * Parses a header file that describes a function's parameters and structs, filling maps that the
 * caller passes in. Each line is read as UTF-8. Lines containing "CBase144" are kept as parameter
 * rows. Struct blocks are gathered by a small state machine and handed one at a time to
 * Struc.dealdataStruct. Once the whole file is read, dealdataPara splits the parameter rows into
 * the input, output and index maps. An I/O error is printed and leaves the maps only partly
 * filled.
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

//解析SPB函数头文件里的入参和出参，同时解析其中的结构体定义
public class HeadFile {
	
	public static void parseHeaderFile(String headerPath,Map<String,String> inputParaNameToType,
			Map<String,String> outputParaNameToType,Map<String,List<String> >structTypeToMember,Map<String,Integer> indexToParaName){
		List<String > listPara=new ArrayList<String>();
		List<String > listStruct=new ArrayList<String>();
		// Struct state: 0 is outside any struct, 1 means a struct line was seen but its "{" has
		// not, 2 means inside the body.
		int flagStruct=0;
		try (BufferedReader bReader=new BufferedReader(new InputStreamReader(new FileInputStream(headerPath),"utf-8"))) {
			String str=null;
			while((str=bReader.readLine())!=null){
				// This test runs first in every state, so a CBase144 line inside a struct body
				// goes to the parameters, not the struct.
				if(str.contains("CBase144")){  //提取入参
					listPara.add(str);					
				} 
				else if(flagStruct!=2 && str.contains("struct")){  //提取结构体（结构体内含struct的成员行不重新开始）
					
					// A struct line outside a body drops any unfinished block and starts a new
					// one.
					listStruct.clear();
					listStruct.add(str);
					flagStruct=1;
					if(str.contains("{")){
						flagStruct=2;
					}	
				}
				else if(flagStruct==1){
					
					// The line that opens the body is not stored; only the header, the body and
					// the closing line reach dealdataStruct.
					if(str.contains("{")){
						flagStruct=2;
					}
				}
				else if(flagStruct==2){							
					// Only a line beginning with "}" in its first column ends the block;
					// dealdataStruct reads the typedef name from that last line.
					if(str.startsWith("}")){
						listStruct.add(str);
						flagStruct=0;
						Struc.dealdataStruct(listStruct, structTypeToMember);	
						listStruct.clear();
					}
					else{
						listStruct.add(str);						
					}
				}
			}
			if(listPara.size()>0){
				dealdataPara(listPara,inputParaNameToType,outputParaNameToType,indexToParaName); //处理入参解析
			}			
		} catch (FileNotFoundException e) {		
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Example: "CBase144|len|int *|I|byte count" gives name "len", type "int*" and note "byte
	 * count", and puts "len" -> "int*|byte count" into the input map.
	 */
	public static void dealdataPara(List<String>list,Map<String,String> inputParaNameToType,Map<String,String> outputParaNameToType,Map<String,Integer> indexToParaName){		
			for(int i=0;i<list.size();i++){
				String str=list.get(i);
				// Runs of spaces and tabs become one space before splitting, so the name and flag
				// fields can be cut at whitespace.
				str=str.replaceAll("[\\s\t]+", " ");
				String []pstrs=str.split("\\|");//以|进行分割						
				String paraName=pstrs[1].split("\\s+")[0]; //截取参数名称
				paraName=paraName.trim();
				String paraType=pstrs[2];   //截取参数类型
				paraType=paraType.trim();
				paraType=paraType.replaceAll(" \\*", "\\*");
				String paraNote=new String();
				// A note is kept only when the row splits into exactly five fields; otherwise it
				// stays empty.
				if(pstrs.length==5){					
					paraNote=pstrs[4];  //截取参数注释信息
				}
				String typeAndNote=paraType+"|"+paraNote;
				String putOutname=pstrs[3];  //获取参数输入输出标志
				// The last word of field 3 decides the direction: "I" means input, "O" means
				// output, and anything else puts the parameter in both maps.
				if(putOutname.split("\\s+")[putOutname.split("\\s+").length-1].equals("I")){ //输入参数					 									
					inputParaNameToType.put(paraName, typeAndNote);					
				}
				else if(putOutname.split("\\s+")[putOutname.split("\\s+").length-1].equals("O")){ //输出参数
					outputParaNameToType.put(paraName, typeAndNote);					
				}		
				else{  //输入输出参数
					inputParaNameToType.put(paraName, typeAndNote);						
					outputParaNameToType.put(paraName, typeAndNote);						
				}
				// The index is the row's position among the CBase144 lines. A repeated name
				// overwrites both its map entry and its index.
				indexToParaName.put(paraName, i);
			}				
	}
	public static void main(String[] args){
		Map<String,String> inputParaNameToType=new HashMap<String, String>();
		Map<String,String> outputParaNameToType=new HashMap<String, String>();
		Map<String,List<String> > structTypeToMember=new HashMap<String, List<String>>();
		Map<String,Integer > indexToParaName=new HashMap<String,Integer>();
		HeadFile.parseHeaderFile("C:\\Users\\Administrator\\Desktop\\new\\Spb\\SpbNetSendEcho.h",inputParaNameToType,outputParaNameToType,structTypeToMember,indexToParaName);
		Iterator<Map.Entry<String,String> > iterator=outputParaNameToType.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry entry=(Map.Entry)iterator.next();
			System.out.println(entry.getKey()+" "+entry.getValue());
		}
		System.out.println(inputParaNameToType);
		System.out.println(outputParaNameToType);
		System.out.println(indexToParaName);
		Iterator<Map.Entry<String,List<String>> > iterator1=structTypeToMember.entrySet().iterator();
		while(iterator1.hasNext()){
			Map.Entry entry=(Map.Entry)iterator1.next();
			System.out.println(entry.getKey());
			List<String> list=(List<String>)entry.getValue();
			for(int i=0;i<list.size();i++){
				System.out.println(list.get(i)+" ");
			}
		}
	}
}
