package app.analysis;

import static org.junit.Assert.assertTrue;

import app.ads.CoroutineUtils;
import app.db.entity.LogEntity;
import com.miderex.lightsail.datasource.db.AppDatabase;
import com.miderex.lightsail.location.model.UsageReport;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import stubs.server.StubServer;

/** The app's analytics facade: an event reaches Firebase (the stand-in logs it) and a row the app's own log queue. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void usageRatingReachesFirebaseAndTheLogQueue() throws Exception {
        UsageReport report = new UsageReport("Japan", null, "127.0.0.1", 600_000L, 1L, 2L, false, 12, 345, 8388);
        AnalyticsLogger.INSTANCE.logUsageReport(report, 1);
        boolean event = false;
        String row = null;
        for (int i = 0; i < 100 && !(event && row != null); i++) {
            Thread.sleep(100);
            event = ShadowLog.getLogsForTag("FA").stream()
                    .anyMatch(log -> log.msg.equals("Logging event: count, Bundle[{source=usage_rating_bad}]"));
            List<LogEntity> rows = CoroutineUtils.runBlocking(Dispatchers.getIO(),
                    (scope, c) -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).logDao().getLogs(1000));
            row = rows.stream().filter(log -> log.type.equals("usageRating") && log.block.contains("\"v\":345"))
                    .map(log -> log.block).findFirst().orElse(null);
        }
        assertTrue(event);
        for (String value : new String[] {"\"c\":12", "\"d\":600000", "\"r\":1", "\"pt\":8388"}) assertTrue(row, row.contains(value));
    }
}
