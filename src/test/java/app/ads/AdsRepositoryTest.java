package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miderex.lightsail.home.ui.activity.HomeActivity;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** Home's ads on the ads stand-in: no fill is counted, the loop waits instead of asking again, and a VPN status change wakes it. */
@RunWith(RobolectricTestRunner.class)
public class AdsRepositoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    /** Loads of this ad type that ended, as the app reports them to analytics (code 3: no fill). */
    private static long noFills(int type) {
        return ShadowLog.getLogsForTag("FA").stream()
                .filter(log -> log.msg.contains("loading_ads_event") && log.msg.contains("code=3, type=" + type + "}")).count();
    }

    private static void idle(long ms, BooleanSupplier until) throws InterruptedException {
        for (long waited = 0; waited < ms && !until.getAsBoolean(); waited += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void noFillIsCountedAndAskedAgainOnlyWhenTheLoopWakes() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        AdsRepository ads = AdsRepository.Companion.getInstance();
        idle(10000, () -> ads.adQueues.get(11) != null && ads.adQueues.get(11).getThird().get() == 1 && !ads.isLoading());
        assertEquals(1, ads.adQueues.get(11).getThird().get());          // the scene's fail count after a no fill
        assertTrue(ads.adQueues.get(11).getSecond().isEmpty());          // the failed ad left its queue
        assertNull(ads.fetchAd(null, 4));                                // so the connect interstitial has none to show

        long asked = noFills(11);
        idle(3000, () -> false);
        assertEquals(asked, noFills(11));                                // the loop waits out its back-off

        ads.onStatus("com.miderex.lightsail.vpn.ACTION_VPN_STOP");       // a VPN status change wakes it
        idle(10000, () -> noFills(11) == asked + 1);
        assertEquals(asked + 1, noFills(11));
    }
}
