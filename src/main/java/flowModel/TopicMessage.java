/*
 * Reads a packinfo XML file and fills the caller's map from each cmp element's cmpName attribute
 * to the name attributes of the topic elements under its publish child. External entity resolution
 * is switched off before parsing. Failures to set those features or to parse are printed and
 * swallowed, so the map may come back partly filled or unchanged.
 */
package flowModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class TopicMessage {
	//读取packinfo文件，获取各组件发布的主题名称列表
	public static void getCmpTopicConfig(String packinfoPath, Map<String, List<String>> cmpNameToTopic) {
		SAXReader reader = new SAXReader();
		// 禁止解析外部实体
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		try {
			Document doc = reader.read(new File(packinfoPath));
			Iterator<Element> cmpIter = doc.getRootElement().elementIterator("cmp");
			while (cmpIter.hasNext()) {
				Element cmpEle = cmpIter.next();
				// A component with no publish element still gets an entry, with an empty list; a
				// repeated cmpName overwrites the earlier list.
				List<String> topicList = new ArrayList<String>();
				Element publishEle = cmpEle.element("publish");
				if (publishEle != null) {
					Iterator<Element> topicIter = publishEle.elementIterator("topic");
					while (topicIter.hasNext()) {
						// A topic with no name attribute adds a null entry to the list.
						topicList.add(topicIter.next().attributeValue("name"));
					}
				}
				cmpNameToTopic.put(cmpEle.attributeValue("cmpName"), topicList);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}
}
