package app.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.ads.AdsRepository;
import app.datasource.AdStateStore;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.miderex.lightsail.slider.ui.activity.AboutUsActivity;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/**
 * The "rewarded video ready" dialog's button on a screen, with a rewarded ad that fills (set by this test alone): the
 * reward adds 60 premium minutes and its dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardWatchClickListenerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void earnedRewardAddsPremiumTimeAndShowsItsDialog() throws Exception {
        RewardedAd.fillForTests = true;
        try {
            AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            AdsRepository.Companion.getInstance().reloadAdConfig();   // as the video dialog's retry: the ad loop asks again
            waitUntil(() -> AdsRepository.Companion.getInstance().hasLoadedAd(15));

            new RewardWatchClickListener(screen).onClick();
            waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("RewardedOkFragment2") != null);
            Fragment ok = screen.getSupportFragmentManager().findFragmentByTag("RewardedOkFragment2");
            TextView got = ok.requireView().findViewById(R.id.tv_got_premium_server_time);
            assertTrue(got.getText().toString(), got.getText().toString().contains("60"));
            waitUntil(() -> AdStateStore.INSTANCE.getRemainingMillis() > 59 * 60 * 1000L);
        } finally {
            RewardedAd.fillForTests = false;
        }
    }
}
