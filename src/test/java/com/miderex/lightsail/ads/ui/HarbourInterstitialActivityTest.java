package com.miderex.lightsail.ads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;
import app.ads.AdInstance;
import app.ads.AdsRepository;
import app.datasource.AdStateStore;
import com.miderex.lightsail.datasource.db.AppDatabase;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.welcome.ui.activity.WelcomeActivity;
import java.util.function.Supplier;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** House ads: loaded from /ad/list into Room, shown as the startup interstitial, their show and click logged. */
@RunWith(RobolectricTestRunner.class)
public class HarbourInterstitialActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T result = value.get();
        for (int i = 0; i < 100 && (result == null || Boolean.FALSE.equals(result)); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            result = value.get();
        }
        return result;
    }

    private static Intent nextStarted() throws InterruptedException {
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The log queue's rows of this type. */
    private static String logged(String type) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = AppDatabase.getInstance().query("SELECT t_qq_2 FROM log WHERE t_qq_1 = ?", new Object[] {type})) {
            while (cursor.moveToNext()) rows.append(cursor.getString(0));
        }
        return rows.toString();
    }

    @Test
    public void laterStartShowsTheCachedHouseAdAndLogsItsShowAndClick() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();     // the first run: the ad loop loads the house ads
        AdsRepository ads = AdsRepository.Companion.getInstance();
        assertTrue(waitFor(() -> ads.adQueues.get(403) != null && ads.adQueues.get(403).getSecond().stream().anyMatch(AdInstance::isLoaded)));
        try (Cursor cached = AppDatabase.getInstance().query("SELECT count(*) FROM HarbourAd WHERE type = 403", null)) {
            assertTrue(cached.moveToFirst() && cached.getInt(0) == 1);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        AdStateStore.INSTANCE.setExpireTime(System.currentTimeMillis() - 2 * 86400000L);   // two days on
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent shown = nextStarted();
        assertEquals(HarbourInterstitialActivity.class.getName(), shown.getComponent().getClassName());
        HarbourInterstitialActivity activity = Robolectric.buildActivity(HarbourInterstitialActivity.class, shown).setup().get();
        assertEquals("Clean Phone", ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.ad_call_to_action)).getText().toString());

        activity.findViewById(R.id.ad_call_to_action).performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().contains("id=example.cleaner"));
        assertTrue(waitFor(() -> StubServer.received().contains("\"adtracks\":[{\"cid\":\"9001\"}]")));
        assertTrue(waitFor(() -> logged("showHarbourAds").contains("\"aid\":9001") && logged("harbourAdsClick").contains("\"aid\":9001")));

        activity.findViewById(R.id.iv_ad_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
