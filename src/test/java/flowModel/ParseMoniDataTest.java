/*
 * Checks ParseMoniData on one packed sample. The arrow n1:dataOut|n2:dataIn selects the second
 * dataStream of topic CmpcmpAtoCmpcmpB, and the dimensions come from the control table values
 * named by the flow model's X, Y and Z entries. The x, y and z selections then pick values out of
 * that segment.
 */
package flowModel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ParseMoniDataTest {
	static final String PACKINFO = "<root><cmp cmpName=\"cmpA\" cmpID=\"1\" cmpPoll=\"1\"><publish>"
			+ "<topic name=\"CmpcmpAtoCmpcmpB\">"
			+ "<dataStream start=\"float* other_SpbA\" end=\"float* otherIn_SpbB\"/>"
			+ "<dataStream start=\"short* dataOut_SpbA\" end=\"short* dataIn_SpbB\"/>"
			+ "</topic></publish></cmp></root>";

	@TempDir
	Path m_dir;

	@Test
	public void secondSegmentValuesArePicked() throws Exception {
		Path flow = Files.write(m_dir.resolve("flow.xml"), MoniRecvDataThreadTest.FLOW_MODEL.getBytes(StandardCharsets.UTF_8));
		Path packinfo = Files.write(m_dir.resolve("packinfo.xml"), PACKINFO.getBytes(StandardCharsets.UTF_8));
		ParseMoniData parser = new ParseMoniData(flow.toString(), packinfo.toString());

		// 段数、各段长度，再依次为各段：3个float，3x2个short
		ByteBuffer data = ByteBuffer.allocate(3 * 4 + 3 * 4 + 6 * 2);
		// Big-endian by ByteBuffer default: 3 header ints, then 3 floats of 4 bytes and 6 shorts
		// of 2 bytes, 36 bytes in all.
		data.putInt(2).putInt(3).putInt(6).putFloat(1.5f).putFloat(2.5f).putFloat(3.5f);
		for (short value = 10; value < 16; value++) {
			data.putShort(value);
		}
		Map<String, String> dspCtrlTab = new LinkedHashMap<String, String>();
		dspCtrlTab.put("usX", "3|X维");
		dspCtrlTab.put("usY", "2|Y维");
		Map<String, Object> packDataMap = new HashMap<String, Object>();
		packDataMap.put("id", "CmpcmpAtoCmpcmpB");
		packDataMap.put("DSP_CTRL_TAB", dspCtrlTab);
		packDataMap.put("Data", data.array());

		String arrowInfo = "n1:dataOut|n2:dataIn";
		// X is pCtrl->usX, so xMax is 3 from "3|X维"; Y is usY, giving 2; Z is the literal 1.
		Map<String, String> maxXYZ = parser.getMaxXYZ(packDataMap, arrowInfo);
		assertEquals(Arrays.asList("3", "2", "1"), Arrays.asList(maxXYZ.get("xMax"), maxXYZ.get("yMax"), maxXYZ.get("zMax")));

		packDataMap.putAll(maxXYZ);
		packDataMap.put("dataHandleType", "1");
		packDataMap.put("x", "all");
		packDataMap.put("y", "all");
		packDataMap.put("z", "all");
		assertEquals(Arrays.asList("10", "11", "12", "13", "14", "15"), parser.parseMoniData(packDataMap, arrowInfo).get("Data"));
		packDataMap.put("x", "2");
		// The six shorts form 2 rows of 3, with x running fastest and counted from 1, so x=2 picks
		// 11 in the first row and 14 in the second.
		assertEquals(Arrays.asList("11", "14"), parser.parseMoniData(packDataMap, arrowInfo).get("Data"));
	}
}
