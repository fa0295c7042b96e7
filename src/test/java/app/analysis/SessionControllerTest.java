package app.analysis;

import static org.junit.Assert.assertEquals;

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
}
