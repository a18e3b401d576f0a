/*
 * Combines three per-component configuration maps, for deployment, network and topic, into one
 * list per component name in the caller's map. Only components that appear in the deployment data
 * get an entry; their network and topic values are appended when present. main runs the merge on
 * fixed files and prints each component with its values.
 */
package flowModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SystemConfig {
    // 解析网络配置文件、packinfo配置文件
    public static void getCmpSysConfig(String netWorkConfigFile, String packinfoPath, String workModeFilePath,
            Map<String, List<String>> cmpNameToConfig) {
        // These maps are filled by the three loaders below and are local to one call.
        Map<String, List<String>> cmpNameToNetWorkConfig = new HashMap<>();
        Map<String, List<String>> cmpNameToTopic = new HashMap<>();
        Map<String, List<String>> cmpNameToDeployInfo = new HashMap<>();

        // 获取组件网络配置信息
        NetMessage.getCmpNetWorkConfig(netWorkConfigFile, cmpNameToNetWorkConfig);
        // 获取组件主题配置信息
        TopicMessage.getCmpTopicConfig(packinfoPath, cmpNameToTopic);

        // 获取组件部署配置信息
        CmpDeployInfo.getCmpDeployInfo(workModeFilePath, packinfoPath, cmpNameToDeployInfo);

        // 合成
        Iterator<Map.Entry<String, List<String>>> deployIterator = cmpNameToDeployInfo.entrySet().iterator();
        // Iterating the deployment map means a component with network or topic data but no
        // deployment data is left out.
        while (deployIterator.hasNext()) {
            Map.Entry<String, List<String>> entry = deployIterator.next();
            String key = entry.getKey();
            // Each list is freshly built, so later changes to it do not affect the loaders' lists.
            List<String> result = new ArrayList<String>();

            List<String> cmpList = entry.getValue();
            result.addAll(cmpList);

            // Values are appended in a fixed order, deployment, network, then topic, so consumers
            // can rely on position only if each part has a known length.
            if (cmpNameToNetWorkConfig.containsKey(key)) {
                List<String> netList = cmpNameToNetWorkConfig.get(key);
                result.addAll(netList);
            }

            if (cmpNameToTopic.containsKey(key)) {
                List<String> topicList = cmpNameToTopic.get(key);
                result.addAll(topicList);
            }

            // An existing entry for the same name in the caller's map is overwritten.
            cmpNameToConfig.put(key, result);
        }
    }

    public static void main(String[] args) {
        Map<String, List<String>> cmpNameToConfig = new HashMap<>();
        getCmpSysConfig(
                "D:/14S_GJK_GIT/gjk/gjk\\project\\14S_1112\\14\u6240\u9632\u7a7a\\\u6a21\u578b\\\u81ea\u5b9a\u4e49\u914d\u7f6e__\u7f51\u7edc\u914d\u7f6e.xml",
                "D:\\14S_GJK_GIT\\gjk\\gjk\\project\\14S_1112\\14\u6240\u9632\u7a7a\\generateCodeResult\\packinfo.xml",
                "D:\\14S_GJK_GIT\\gjk\\gjk\\project\\14S_1112\\14\u6240\u9632\u7a7a\\\u6a21\u578b\\\u6d41\u7a0b\u5efa\u6a21.xml",
                cmpNameToConfig);

        // Prints one line per component: the name, then its merged values separated by spaces.
        Iterator<Map.Entry<String, List<String>>> configIterator = cmpNameToConfig.entrySet().iterator();
        while (configIterator.hasNext()) {
            Map.Entry<String, List<String>> entry = configIterator.next();
            System.out.print(entry.getKey() + " ");

            List<String> list = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                System.out.print(list.get(i) + " ");
            }

            System.out.println();
        }
    }
}
