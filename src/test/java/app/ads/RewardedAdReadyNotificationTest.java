package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.miderex.lightsail.slider.ui.activity.AboutUsActivity;
import lightsail.vpn.free.proxy.unblock.R;
import lightsail.vpn.free.proxy.unblock.Wait;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/** The rewarded-ad-ready notice: a rewarded ad that loads (the stand-in fills it for this test alone) is announced by a notification. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdReadyNotificationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    private static Notification posted() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "VPN Rewarded AD Ready".equals(n.getChannelId())).findFirst().orElse(null);
    }

    @Test
    public void loadedRewardedAdPostsTheReadyNotification() {
        RewardedAd.fillForTests = true;
        try {
            Robolectric.buildActivity(AboutUsActivity.class).setup();
            AdsRepository.Companion.getInstance().reloadAdConfig();
            assertTrue(Wait.until(30_000, () -> posted() != null));
            assertEquals(R.layout.layout_notification_rewarded_ads_ready, posted().contentView.getLayoutId());
        } finally {
            RewardedAd.fillForTests = false;
        }
    }
}
