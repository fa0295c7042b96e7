package com.miderex.lightsail.ads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;
import app.ads.AdInstance;
import app.ads.AdStorage;
import app.ads.AdsRepository;
import app.analysis.SessionController;
import app.datasource.AdStateStore;
import com.miderex.lightsail.ads.model.OkInterstitialAd;
import com.miderex.lightsail.analysis.model.LogConfig;
import com.miderex.lightsail.datasource.db.AppDatabase;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.welcome.ui.activity.WelcomeActivity;
import java.util.concurrent.TimeUnit;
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

/** House ads: loaded from /ad/list and cached in Room, shown as the startup interstitial, their show and click logged. */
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
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            result = value.get();
        }
        return result;
    }

    private static Intent nextStarted() throws InterruptedException {
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The creative ids of the house interstitial's ad list as the app's Room cache holds it. */
    private static String cachedIds() {
        try (Cursor cursor = AdStorage.Companion.getInstance().getDatabase().query("SELECT cids FROM HarbourAd WHERE type = 403", null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    /** The app's log queue's rows of this type. */
    private static String logged(String type) {
        StringBuilder rows = new StringBuilder();
        AppDatabase db = SessionController.getDatabase(SessionController.getInstance());
        try (Cursor cursor = db.query("SELECT t_qq_2 FROM log WHERE t_qq_1 = ?", new Object[] {type})) {
            while (cursor.moveToNext()) rows.append(cursor.getString(0));
        }
        return rows.toString();
    }

    @Test
    public void laterStartShowsTheCachedHouseAdAndLogsItsShowAndClick() throws Exception {
        LogConfig logs = new LogConfig();   // house-ad rows in every install's upload share, so no pass drops them unsent
        logs.setAdclk(10000);
        logs.setAddsp(10000);
        AdStateStore.INSTANCE.setLogConfig(logs);
        Robolectric.buildActivity(WelcomeActivity.class).setup();     // the first run: the ad loop loads the house ad
        AdsRepository ads = AdsRepository.Companion.getInstance();
        AdInstance loaded = waitFor(() -> ads.adQueues.get(403) == null ? null
                : ads.adQueues.get(403).getSecond().stream().filter(AdInstance::isLoaded).findFirst().orElse(null));
        OkInterstitialAd creative = (OkInterstitialAd) loaded.getAd();
        String id = String.valueOf(creative.getAdId());
        assertTrue(cachedIds(), cachedIds().contains(id));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        AdStateStore.INSTANCE.setExpireTime(System.currentTimeMillis() - 2 * 86400000L);   // two days on
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent shown = nextStarted();
        assertEquals(HarbourInterstitialActivity.class.getName(), shown.getComponent().getClassName());
        HarbourInterstitialActivity activity = Robolectric.buildActivity(HarbourInterstitialActivity.class, shown).setup().get();
        assertEquals(creative.getTitle(), ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(creative.getButtonText(), ((TextView) activity.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertTrue(waitFor(() -> !cachedIds().contains(id)));        // the shown creative left the cached list

        activity.findViewById(R.id.ad_call_to_action).performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().contains(creative.getTargetActionType() == 1 ? "id=" + creative.getTargetPackage() : creative.getTargetUrl()));
        assertTrue(waitFor(() -> StubServer.received().contains("{\"cid\":\"" + id + "\"}")));
        assertTrue(waitFor(() -> logged("showHarbourAds").contains("\"aid\":" + id) && logged("harbourAdsClick").contains("\"aid\":" + id)));

        activity.findViewById(R.id.iv_ad_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(ads.adQueues.get(403).getSecond().contains(loaded));
        AdStateStore.INSTANCE.setExpireTime(System.currentTimeMillis());
    }
}
