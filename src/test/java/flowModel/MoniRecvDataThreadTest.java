package flowModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import dds.DDSCommunication;
import dds.DDSParticipant;
import idl.CmpSigProcDataFormat;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

public class MoniRecvDataThreadTest {
	/**
	 * n1 in cmpA outputs dataOut, whose X dimension comes from pCtrl->usX; n2 is in cmpB, so the
	 * arrow n1|n2 maps to topic CmpcmpAtoCmpcmpB.
	 */
	static final String FLOW_MODEL = "<root>"
			+ "<node id=\"n1\"><基本属性><函数名 name=\"SpbA\"/><输出><variable name=\"dataOut\"><类别 name=\"DATA\"/>"
			+ "<变量类型 name=\"short\"/><数据类型 name=\"1\"/><X维 name=\"pCtrl->usX\"/><Y维 name=\"usY\"/><Z维 name=\"1\"/>"
			+ "</variable></输出></基本属性>"
			+ "<层级属性><所属部件 name=\"cmpA\"/><部署配置><仿真配置 name=\"实时处理\"/></部署配置></层级属性></node>"
			+ "<node id=\"n2\"><基本属性><函数名 name=\"SpbB\"/><输出/></基本属性>"
			+ "<层级属性><所属部件 name=\"cmpB\"/><部署配置><仿真配置 name=\"仿真\"/></部署配置></层级属性></node>"
			+ "</root>";
	static final String CTRL_TABLE = "typedef struct\n{\n"
			+ "    unsigned int uiSyncWord; /* 同步字 */\n"
			+ "    unsigned int uiMode;     /* 模式 */\n"
			+ "} SYS_CTRL_TAB;\n\n"
			+ "typedef struct\n{\n"
			+ "    unsigned int uiCtrlSynCode; /* 帧号 */\n"
			+ "    unsigned short usX;         /* X维 */\n"
			+ "    unsigned short usY;         /* Y维 */\n"
			+ "    unsigned int uiFlag : 4;    /* 标志 */\n"
			+ "    unsigned int uiRes : 28;    /* 保留 */\n"
			+ "    float fGain;                /* 增益 */\n"
			+ "} DSP_CTRL_TAB;\n";

	@TempDir
	Path m_dir;

	@Test
	public void syncedSampleIsPublishedOnRedisAsJson() throws Exception {
		Path flow = Files.write(m_dir.resolve("flow.xml"), FLOW_MODEL.getBytes(StandardCharsets.UTF_8));
		Path ctrl = Files.write(m_dir.resolve("CtrlTable.h"), CTRL_TABLE.getBytes(StandardCharsets.UTF_8));
		BlockingQueue<String> messages = new LinkedBlockingQueue<String>();
		CountDownLatch subscribed = new CountDownLatch(1);
		JedisPubSub pubSub = new JedisPubSub() {
			public void onMessage(String channel, String message) {
				messages.offer(message);
			}

			public void onSubscribe(String channel, int count) {
				subscribed.countDown();
			}
		};
		// subscribe blocks until pubSub unsubscribes, so it runs on its own thread; the latch lets
		// the test wait until the channel is live before anything is published.
		Thread redisThread = new Thread(() -> new Jedis("127.0.0.1").subscribe(pubSub, "simulation"));
		redisThread.start();
		subscribed.await(10, TimeUnit.SECONDS);

		MoniRecvDataThread thread = new MoniRecvDataThread("127.0.0.1", "simulation", Arrays.asList("n1|n2", "n2|n1"),
				flow.toString(), ctrl.toString());
		thread.start();
		// Domain 0 and the topic named for the cmpA to cmpB arrow.
		DDSCommunication pub = new DDSCommunication(DDSParticipant.getDDSParticipant(), 0,
				DDSParticipant.IDLType.CmpSigProcDataFormatType, DDSCommunication.PubOrSubType.Pub, "CmpcmpAtoCmpcmpB");
		// the thread subscribes once it has read its files: send until the first sample arrives
		String message = null;
		for (int i = 0; i < 40 && message == null; i++) {
			pub.cmmDataSend(sample(0xAAAA5555, 42));
			message = messages.poll(500, TimeUnit.MILLISECONDS);
		}
		assertNotNull(message);
		JSONObject json = JSON.parseObject(message);
		assertEquals("CmpcmpAtoCmpcmpB", json.getString("id"));
		assertEquals("42", json.getString("FrameId"));
		JSONObject sysCtrlTab = json.getJSONObject("SYS_CTRL_TAB");
		// 0xAAAA5555 with its halves swapped is 0x5555AAAA, which prints as 1431677610, and the 7
		// placed in the high half reads back as 7.
		assertEquals("1431677610|同步字", sysCtrlTab.getString("uiSyncWord"));
		assertEquals("7|模式", sysCtrlTab.getString("uiMode"));
		JSONObject dspCtrlTab = json.getJSONObject("DSP_CTRL_TAB");
		assertEquals("42|帧号", dspCtrlTab.getString("uiCtrlSynCode"));
		// usX and usY are shorts 2 and 3. The word in shorts 4 and 5 has low half 0x35, so uiFlag,
		// its low 4 bits, is 5, and uiRes, the next 28 bits, is 3.
		assertEquals("3|X维", dspCtrlTab.getString("usX"));
		assertEquals("2|Y维", dspCtrlTab.getString("usY"));
		assertEquals("5|标志", dspCtrlTab.getString("uiFlag"));
		assertEquals("3|保留", dspCtrlTab.getString("uiRes"));
		assertEquals("1.5|增益", dspCtrlTab.getString("fGain"));

		// The sample with another sync word must never be published. The loop reads until frame
		// 43, passing over repeats of 42 that may still be queued from the sending loop above.
		pub.cmmDataSend(sample(0x12345678, 99));
		pub.cmmDataSend(sample(0xAAAA5555, 43));
		String frameId;
		do {
			message = messages.poll(10, TimeUnit.SECONDS);
			assertNotNull(message);
			frameId = JSON.parseObject(message).getString("FrameId");
			assertNotEquals("99", frameId);
		} while (!frameId.equals("43"));

		// stopRunning must end the thread within the 5 second join.
		thread.stopRunning();
		thread.join(5000);
		assertFalse(thread.isAlive());
		pubSub.unsubscribe();
	}

	@Test
	public void threadWithoutTopicsEndsAfterStop() throws Exception {
		Path flow = Files.write(m_dir.resolve("flow.xml"), FLOW_MODEL.getBytes(StandardCharsets.UTF_8));
		Path ctrl = Files.write(m_dir.resolve("CtrlTable.h"), CTRL_TABLE.getBytes(StandardCharsets.UTF_8));
		// n1|n1 joins one component, n9 is not in the model: no topic to subscribe
		MoniRecvDataThread thread = new MoniRecvDataThread("127.0.0.1", "simulation", Arrays.asList("n1|n1", "n9|n2"),
				flow.toString(), ctrl.toString());
		thread.start();
		Thread.sleep(500);
		thread.stopRunning();
		thread.join(3000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void threadEndsWhenFlowModelIsMissing() throws Exception {
		Path ctrl = Files.write(m_dir.resolve("CtrlTable.h"), CTRL_TABLE.getBytes(StandardCharsets.UTF_8));
		MoniRecvDataThread thread = new MoniRecvDataThread("127.0.0.1", "simulation", Arrays.asList("n1|n2"),
				m_dir.resolve("missing.xml").toString(), ctrl.toString());
		thread.start();
		thread.join(3000);
		assertFalse(thread.isAlive());
	}

	/* SysCtrlTable words travel with their 16-bit halves swapped; usSigProcData holds 32-bit words low half first */
	static CmpSigProcDataFormat sample(int syncWord, int frameId) {
		// Word 1 holds 7 in its high half, which the swap turns into uiMode 7.
		CmpSigProcDataFormat sample = new CmpSigProcDataFormat();
		sample.SysCtrlTable[0] = syncWord;
		sample.SysCtrlTable[1] = Integer.rotateLeft(7, 16);
		sample.usSigProcData[0] = (short) frameId;
		sample.usSigProcData[2] = 3;
		sample.usSigProcData[3] = 2;
		sample.usSigProcData[4] = (short) ((3 << 4) | 5);
		sample.usSigProcData[7] = 0x3FC0; // 1.5f
		return sample;
	}
}
