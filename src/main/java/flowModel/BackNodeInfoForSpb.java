/*
 * Reads a hardware-to-software mapping scheme XML and rewrites a flow-model XML in place so that
 * its nodes match that scheme. getBackDeployScheme fills two maps: spbData maps a function id to
 * "rootComponent parallelNum", and cmpData maps a root component to a list of "cmpID nodeID"
 * strings. Both are space-joined pairs that are read back with split(" "). writeBackDeployScheme
 * then walks the model's "node" elements, updates core, parallelism, owning component and
 * owning-node entries, and indexes each node by id. writeBackPollConfig uses the "arrow" elements
 * to set polling values, and the result is pretty-printed over the original file.
 */
package flowModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class BackNodeInfoForSpb 
{
	/**
	 * 将软硬件映射方案写回xml模型文件
	 * @param workModeFilePath
	 * @param schemeFile
	 * @throws UnsupportedEncodingException
	 * @throws FileNotFoundException
	 */
	public static void writeBackDeployScheme(String workModeFilePath, String schemeFile) throws UnsupportedEncodingException, FileNotFoundException {
	    // Keyed by function id. A value such as "C1 4" means root component C1 with parallelism 4.
	    Map<String,String> spbData=new HashMap();
	    Map<String,List<String>> cmpData=new HashMap();
	    // Indexes every model node by id so that writeBackPollConfig can reach a function's
	    // element without scanning the document again.
	    Map<String,Element> mapFuncIdToElement = new HashMap<String,Element>();
	    // Must run before the model is edited, because every edit below is driven by the two maps.
	    // If the scheme cannot be parsed, the error is printed and the maps may stay empty or
	    // partly filled.
	    getBackDeployScheme(spbData,cmpData,schemeFile);
	    File f = new File(workModeFilePath);
	    SAXReader reader = new SAXReader();
	    disableExternalEntities(reader);


	    {
	      Document doc = null;
	      try {
	        doc = reader.read(f);//获得文档对象
	        Element root=doc.getRootElement();
	        Iterator<Element> rootChild=root.elementIterator("node");
	        while(rootChild.hasNext()){
	          Element node=rootChild.next();//模型图形节点
	          // The id attribute is dereferenced directly, so every "node" element is expected to
	          // carry one.
	          String nodeid=node.attribute("id").getValue(); //节点id
	          mapFuncIdToElement.put(nodeid, node);
	          if(node.element("基本属性")!=null&&node.element("基本属性").element("输入")!=null) {
                Element inputEle = node.element("基本属性").element("输入");
                Iterator<Element> inputchild = inputEle.elementIterator();
                while (inputchild.hasNext()) {
                  Element variable = inputchild.next();
                  // Both the core and the parallelism inputs receive the same value, the second
                  // token. For "C1 4", every 赋值 child of either variable gets name="4".
                  if ((variable.attribute("name").getValue().equals("uiCompCore") || variable.attribute("name").getValue().equals("uiParallelNum")) && spbData.containsKey(nodeid)) { //是“核”、是“并行度”
                    String fuzhi = spbData.get(nodeid).split(" ")[1]; //核和并行度值
                    Iterator<Element> fuzhide = variable.elementIterator("赋值");
                    while (fuzhide.hasNext()) {
                      Element element = fuzhide.next();
                      Attribute attribute = element.attribute("name");
                      attribute.setValue(fuzhi);
                    }
                  }
                }
              }
	                 
	              
	          // Nodes without 层级属性 keep their deployment settings unchanged.
	          if(node.element("层级属性")!=null){//是否有层级属性这一项，
	               Element deployEle=node.element("层级属性"); //层级属性-部署配置项
                Iterator<Element>layoutAttri=deployEle.elementIterator();
                while (layoutAttri.hasNext()){
                  Element suoshu=layoutAttri.next();
                  if(suoshu.getName().equals("所属部件")) {
                    Attribute attribute = suoshu.attribute("name");
                    if (spbData.containsKey(nodeid)) { //需要重新修改所属部件
                      // The first token is the root component, so "C1 4" sets 所属部件 to "C1".
                      String suoshubujian = spbData.get(nodeid).split(" ")[0];
                      attribute.setValue(suoshubujian);
                    }
                  }
                  else if (suoshu.getName().equals("部署配置") && spbData.containsKey(nodeid)){ //映射方案中没有的节点保持原有部署配置
                    Iterator<Element>suoshuChild=suoshu.elementIterator("所属节点");
                    // The template is copied from the first 所属节点 before the originals are removed.
                    // At least one such child must therefore exist.
                    Element belongNodeEle=suoshu.element("所属节点").createCopy();//利用这个copy到多个所属节点下
                    while(suoshuChild.hasNext()){//删除原有的所属节点项
                      suoshu.remove(suoshuChild.next());
                    }
                    String suoshubujian = spbData.get(nodeid).split(" ")[0];
                    List<Element>nodeEleList=new ArrayList<>();
                    // If the root component has no cmpData entry, the old 所属节点 entries are already
                    // removed and nothing replaces them.
                    if(cmpData.containsKey(suoshubujian)){//存在同一组件的节点
                       int size=cmpData.get(suoshubujian).size(); //获取一个组件的有多少个节点
                       for(int i=0;i<size;i++){//添加所有所属节点的子节点
                         Element element = belongNodeEle.createCopy();
                         String curCmpName=cmpData.get(suoshubujian).get(i).split(" ")[0];
                         // Each copy takes the hardware node id as name and the cmp id as cmpName,
                         // both taken from a "cmpID nodeID" entry.
                         element.attribute("name").setValue(cmpData.get(suoshubujian).get(i).split(" ")[1]);//用新的节点问填入name值
                         element.attribute("cmpName").setValue(cmpData.get(suoshubujian).get(i).split(" ")[0]);
                         // A cmp whose id equals the root id is moved to the front. With list ["C2
                         // N5", "C1 N3"] and root C1, the order becomes C1/N3, then C2/N5. If
                         // several match, the last one inserted comes first.
                         if(curCmpName.equals(suoshubujian)){//当前组件跟这个节点对应的组件一致 则优先将该【所属节点】排列第一个
                           nodeEleList.add(0,element);
                         }
                         else {
                           nodeEleList.add(element);
                         }
                       }
                       // The new entries are appended after the element's remaining children
                       // rather than at the position of the removed ones.
                       for(int i=0;i<size;i++){//添加到新的属性配置项中
                         suoshu.add(nodeEleList.get(i));
                       }
                       // Any node of a multi-cmp component gets a count equal to the cmp count and
                       // config "2". writeBackPollConfig may overwrite these values afterwards.
                       if(size>1){//如果存在多个节点 则给轮循次数和轮循配置赋值
                          Element pollNumEle=suoshu.element("轮循次数");
                          Element pollConfigEle=suoshu.element("轮循配置");
                          if(pollNumEle!=null&&pollConfigEle!=null) {
                            pollNumEle.attribute("name").setData(size);
                            pollConfigEle.attribute("name").setValue("2");
                          }
                       }
                    }
                  }
                }
             }
           }
	         
	      } catch (DocumentException e) {
	        e.printStackTrace();
	      }
	   //层级属性赋值完毕后，根据组件间的连线重新赋予轮循次数和轮循配置项的值
    	writeBackPollConfig(doc,spbData,cmpData,mapFuncIdToElement);
	    XMLWriter writer = new XMLWriter( OutputFormat.createPrettyPrint() ); //输出流
	    // Opening the stream truncates the model file at once. The parsed document is already held
	    // in memory.
	    FileOutputStream fos = new FileOutputStream(workModeFilePath);//写回原模型文件
	    writer.setOutputStream(fos);
	    // try-with-resources on the existing stream closes it even if write throws.
	    try (fos) {
	      writer.write(doc);
	      writer.close();//写完了关闭
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	    }
	  }


	/**
	 *
	 * @param document 已加载xml的中对象
	 * @param spbData 算法和核和并行度和组件的对应关系
	 * @param cmpData 组件和算法的对应关系
	 * @param mapFuncIdToElement 节点下的所有功能与其对应的节点对象
	 *
	 * 1.轮询方式：跨组件优先级 2.按部件
	 * 2.1 跨组件的算法（类似于上下游必须隔两个组件加载）
	 * 轮循次数、轮循配置，【状态是跨组件】轮循次数的值为组件的相应个数，轮循配置为3；
	 * 2.2 跨组件的上下游都跨组件的最后一个算法（所挂载的组件后边至少有两个组件，或者长度大于2）
	 * 轮循次数、轮循配置，【状态直接关联的组件】轮循次数的值为部件 组件的个数，轮循配置为1

	 * */
	@SuppressWarnings("unchecked")
	public static void writeBackPollConfig(Document document,Map<String,String>spbData,Map<String,List<String>>cmpData,Map<String,Element>mapFuncIdToElement){
	  Element root =document.getRootElement();
	  Iterator<Element>rootChild=root.elementIterator("arrow");
      // The set holds "startCmp endCmp" strings, so many arrows between the same two components
      // give one entry.
      Set<String>cmpArrowSet=new HashSet<>(); //需要修改状态对应的前一个和后一个组件
	  while(rootChild.hasNext()){
	    Element arrowEle=rootChild.next();
	    Element drawnEle=arrowEle.element("画图属性");
	    String startId=drawnEle.element("startItem").getText(); //连线的起始功能
	    String endId=drawnEle.element("endItem").getText(); //连线的接收功能
	    // Arrows are kept only when both ends are functions in the scheme. Other arrows are
	    // ignored.
	    if(spbData.containsKey(startId)&&spbData.containsKey(endId)){ //确保连线的起始功能和接收功能均为功能算法，【显示图形】的起始功能和接收功能具备这个条件：知道功能算法对应的节点ID，而功能算法对应组件是通过节点与组件关系获得
	      String startCmp=spbData.get(startId).split(" ")[0]; //起始功能所属部件
	      String endCmp=spbData.get(endId).split(" ")[0]; //接收功能所属部件
	      // Arrows inside one component are skipped, so no pair in the set has the same start and
	      // end.
	      if(!startCmp.equals(endCmp)){
	        String cmpArrow=startCmp+" "+endCmp; //前一个组件 空格 后一个组件
	        cmpArrowSet.add(cmpArrow);
          }
        }
      }
	  Iterator<String>cmpArrowIter=cmpArrowSet.iterator();
	  while (cmpArrowIter.hasNext()){ //即遍历每个组件之间的上下游，不可能为自己
      String cmpArrow=cmpArrowIter.next();
      String startCmp=cmpArrow.split(" ")[0]; //起始部件
      String endCmp=cmpArrow.split(" ")[1]; //接收部件
      if(cmpData.containsKey(startCmp)&&cmpData.containsKey(endCmp)){
        // The counts are the number of cmp entries grouped under each root component in the
        // scheme.
        int iStartPollNum=cmpData.get(startCmp).size(); //起始部件的个数
        int iEndPollNum=cmpData.get(endCmp).size(); //接收部件的个数
        //判断起始组件和接收组件个数情况，4种
        //其余情况不需要赋值，cmpName保持为空
         String cmpName="";//需要赋值的部件；
         int iPollNum=1; //轮询次数
         String pollConfig="";//轮询配置
        // Only two of the four cases assign values. When the start has 3 cmps and the end has 1,
        // the end component gets count 3 and config "3". When the start has 1 and the end has 4,
        // the start gets count 4 and config "1". In the other cases cmpName stays empty and
        // nothing changes.
        if(iStartPollNum>1){ //起始部件轮询次数
          if(iEndPollNum<=1){
            //endCmp的节点需要赋值 轮循次数、轮循配置
            //3 endCmp表示的是最后一个 赋值为3
            cmpName=endCmp;
            iPollNum=iStartPollNum; //需要赋值的部件内节点需要有轮询；需要修改的轮循次数
            pollConfig="3";
          }
        }
        else {
          if(iEndPollNum>1){ //多个被轮询
            //1 startCmp表示的是第一个 赋值为1
            //startCmp的节点需要赋值 轮循次数、轮循配置
            cmpName=startCmp;
            iPollNum=iEndPollNum; //需要修改的轮循次数 = 接收部件个数
            pollConfig="1";
          }

        }

        // If a component appears in several pairs, the pair visited last sets its values. HashSet
        // gives no defined order.
        if(!cmpName.isEmpty()){ //表示需要轮询
        // 遍历所有功能算法，获取对应的Element 并对轮询信息进行修改
          Iterator<Map.Entry<String, String>> funcIter=spbData.entrySet().iterator();
          while(funcIter.hasNext()){ //spbData: key:funcId; value:cmpName parallelNum
            Map.Entry<String,String> entry=funcIter.next();
            String spbId=entry.getKey();//功能算法ID
            String belongCmp=entry.getValue().split(" ")[0];//算法所属组件
            // Functions whose model node was not indexed are skipped, even if their component
            // matches.
            if(cmpName.equals(belongCmp)&&mapFuncIdToElement.containsKey(spbId)){
              //给相应功能算法所属的节点赋值
              Element spbEle=mapFuncIdToElement.get(spbId);
              // Only nodes that already have 部署配置 are changed, and only the 轮循次数 and 轮循配置 children
              // that already exist get updated.
              if(spbEle.element("层级属性")!=null&&spbEle.element("层级属性").element("部署配置")!=null){
                Element deployEle=spbEle.element("层级属性").element("部署配置");
                if (deployEle.element("轮循次数")!=null){
                    Element pollNumEle=deployEle.element("轮循次数");
                    pollNumEle.attribute("name").setData(iPollNum);
                }
                if(deployEle.element("轮循配置")!=null){
                  Element pollConfigEle=deployEle.element("轮循配置");
                  pollConfigEle.attribute("name").setValue(pollConfig);
                }
              }
            }
          }
        }
      }

	  }
	}
	
	/**
	 * 获取工况的软硬件映射信息
	 * @param spbData
	 * @param cmpData
	 * @param schemeFile
	 */
	public static void getBackDeployScheme(Map<String,String> spbData,Map<String,List<String>> cmpData,String schemeFile) {
	    File f = new File(schemeFile);
	    SAXReader reader = new SAXReader();
	    disableExternalEntities(reader);
	    Document doc = null;
	    try {
	      doc = reader.read(f);
	      Element root = doc.getRootElement();
	      Element coreConfig = root.element("coreConfig");//获取coreConfig标签下内容
	      // coreConfig is expected directly under the root element. Each of its "node" children is
	      // one hardware node carrying work modes.
	      Iterator node = coreConfig.elementIterator("node");//coreConfig下子标签
	      while(node.hasNext()){
	        Element nodeChild = (Element)node.next();//获取coreConfig下子标签
	        String nodeID = nodeChild.attribute("id").getValue();//获取节点ID
	        Iterator workMode = nodeChild.elementIterator("workMode");//获取节点下子标签
	        while(workMode.hasNext()){//遍历
	          Element workModeChild = (Element)workMode.next();//获取节点下子标签
	          Iterator cmp = workModeChild.elementIterator("cmp");//获取cmp下子标签
	          while(cmp.hasNext()){
	            Element cmpChild = (Element)cmp.next();
	            String cmpID = cmpChild.attribute("id").getValue();
	            // Every cmp is grouped under its pollCmpRootID and recorded together with the
	            // hardware node it sits on. For example, cmp C2 on node N5 with root C1 adds "C2
	            // N5" to C1's list.
	            String pollCmpRootID = cmpChild.attribute("pollCmpRootID").getValue();
	            if(cmpData.containsKey(pollCmpRootID)){
	              List<String> list = cmpData.get(pollCmpRootID);
	              list.add(cmpID+" "+nodeID);
	              cmpData.put(pollCmpRootID,list);
	            }else{
	              List<String> list =  new ArrayList<>();
	              list.add(cmpID+" "+nodeID);
	              cmpData.put(pollCmpRootID,list);
	            }
	            Iterator spb = cmpChild.elementIterator("Spb");
	            while(spb.hasNext()){
	              Element spbChlid = (Element)spb.next();
	              String spbID = spbChlid.attribute("funcID").getValue();
	              String spbparallelNum = spbChlid.attribute("parallelNum").getValue();
	              // If the same funcID appears again later, the later Spb entry replaces the
	              // earlier one.
	              spbData.put(spbID, pollCmpRootID+" "+spbparallelNum); //所属组件 并行度
	            }
	          }
	        }
	      }
	    } catch (DocumentException e) {
	      // A parse failure is only printed, and the maps keep whatever was collected before it.
	      e.printStackTrace();
	    }
	}

	/**
	 * 禁止解析外部实体和外部DTD
	 * @param reader
	 */
	private static void disableExternalEntities(SAXReader reader) {
	    // Turns off external general entities, external parameter entities and external DTD
	    // loading before any file is parsed.
	    try {
	      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	      reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    } catch (SAXException e) {
	      // A parser that rejects a feature is only reported, and reading still continues with the
	      // reader's defaults.
	      e.printStackTrace();
	    }
	}

	/**
	 * Runs the write-back once on a fixed model file and a fixed scheme file.
	 */
	public static void main(String[] args) throws UnsupportedEncodingException, FileNotFoundException {
	  writeBackDeployScheme("D:\\14S_GJK_GIT\\gjk\\gjk\\project\\test_1009\\test\\模型\\流程建模.xml","D:\\14S_GJK_GIT\\gjk\\gjk\\project\\test_1009\\test\\softToHardResult\\软硬件映射方案_成本优先_0.xml");
  }

}
