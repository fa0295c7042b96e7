package app.core;

import static org.junit.Assert.assertEquals;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import stubs.server.StubServer;

/** Crash reporting as the app's start sets it up: the device's region id goes to Crashlytics' log. */
@RunWith(RobolectricTestRunner.class)
public class AppReporterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void startLogsTheRegionToCrashlytics() throws Exception {
        String logged = null;
        for (int i = 0; i < 50 && logged == null; i++) {
            Thread.sleep(100);
            logged = ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().map(log -> log.msg).findFirst().orElse(null);
        }
        assertEquals(CoroutineUtils.runBlocking(null, (scope, c) -> AdStateStore.INSTANCE.getRegion(c)), logged);
    }
}
