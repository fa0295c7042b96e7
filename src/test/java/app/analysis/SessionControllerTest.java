package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import com.miderex.lightsail.analysis.model.LogConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** The app's log queue: a row the app stores is sent by SessionController's loop to the log server. */
@RunWith(RobolectricTestRunner.class)
public class SessionControllerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    /** A list row of 65 apps goes out AES-encoded in payloads of at most 30 (the loop idles up to 64 s between passes). */
    @Test
    public void proxyListRowReachesTheLogServerInChunksOf30() throws Exception {
        LogConfig config = new LogConfig();
        config.setProxyList(10000);   // the log config's share for list rows (0 by default): every install uploads them
        AdStateStore.INSTANCE.setLogConfig(config);
        HashMap<String, Object> apps = new HashMap<>();
        for (int i = 0; i < 65; i++) apps.put("Queue app " + i, "org.example.queue" + i);
        SessionController.getInstance().logMap(apps);
        // the loop sends the rows stored before the writes that start a pass: a later write's pass sends this one
        Thread.sleep(1000);
        SessionController.getInstance().logUpgrade(18650, 1, false, true);
        List<Integer> chunks = new ArrayList<>();
        for (int i = 0; i < 900 && chunks.size() < 3; i++) {
            Thread.sleep(100);
            chunks.clear();
            JSONArray logs = new JSONObject(StubServer.received()).getJSONArray("logs");
            for (int j = 0; j < logs.length(); j++) {
                JSONObject log = logs.getJSONObject(j);
                Object data = log.opt("data");
                if (log.getString("type").equals("plst") && data instanceof JSONArray && data.toString().contains("Queue app")) {
                    chunks.add(((JSONArray) data).length());
                }
            }
        }
        Collections.sort(chunks);
        assertEquals(List.of(5, 30, 30), chunks);
    }

    /** The upload probability: a row type is uploaded while this install's draw (1..10000) lies within the type's share of the log config. */
    @Test
    public void rowTypeUploadsWhileTheInstallsDrawLiesWithinItsShare() {
        AdStateStore.INSTANCE.setCachedStatus(5000);
        LogConfig config = new LogConfig();
        AdStateStore.INSTANCE.setLogConfig(config);
        config.setUpgrade(5000);
        assertTrue(CoroutineUtils.runBlocking(null, (scope, c) -> SessionController.getInstance().shouldUpload("upgrade", c)));
        config.setUpgrade(4999);
        assertFalse(CoroutineUtils.runBlocking(null, (scope, c) -> SessionController.getInstance().shouldUpload("upgrade", c)));
    }
}
