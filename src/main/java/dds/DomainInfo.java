/*
 * Holds one domain participant and its topics keyed by topic identifier, as a container that other
 * code fills.
 */
package dds;

import com.rti.dds.domain.DomainParticipant;
import com.rti.dds.topic.Topic;

import java.util.HashMap;
import java.util.Map;

public class DomainInfo 
{
	/***
	 * 域中的参与者
	 */
	public DomainParticipant participant = null;
	
	/***
	 * 主题，键值：主题标识
	 */
	public Map<String,Topic> topicNameForTopic = new HashMap<String,Topic>();
}
