package com.miderex.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import androidx.datastore.preferences.core.Preferences;
import app.ads.CoroutineUtils;
import attribution.ChannelRepository;
import attribution.PreferencesKeys;
import java.util.Arrays;
import kotlin.Pair;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.flow.FlowKt;
import lightsail.vpn.free.proxy.unblock.PlayServicesAdvertisingId;
import lightsail.vpn.free.proxy.unblock.PlayStore;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/**
 * Install attribution as the app starts it (AppApplication -> ChannelManager.init), on a host with
 * the Play Store and Play services (a sandbox of its own, so the app's attribution runs here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesAdvertisingId.class)
public class ChannelManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void clickIdOfThePostbackServerNamesTheChannelAndIsPostedBack() throws Exception {
        PlayStore.install(RuntimeEnvironment.getApplication(), "utm_source=google-play&utm_medium=organic");
        // A device with a SIM card (US): the app posts back only where it can tell the country.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("310260");
        String received = "";
        Preferences store = null;
        for (int i = 0; i < 300 && !(received.contains("\"knownClickId\"") && store != null && store.asMap().size() >= 3); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            received = StubServer.received();
            store = CoroutineUtils.runBlocking(null, (scope, c) -> FlowKt.first(PreferencesKeys.dataStoreFlow, c));
        }
        // The postback server knew a click for this device's advertising id: an install from outside Google Play.
        assertTrue(received, received.contains("\"gaid\":\"" + PlayServicesAdvertisingId.ID + "\",\"tag\":\"lightsail.vpn.free.proxy.unblock\""));
        assertEquals("vdm_not_gp", store.get(PreferencesKeys.channelKey));
        // The Play Store answered too; its referrer is kept, though the click id comes first.
        assertEquals("utm_source=google-play&utm_medium=organic", store.get(PreferencesKeys.installReferrerKey));
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.equals("Setting user property: source=vdm_not_gp")));
        // The click id went back to the postback server with the advertising id.
        assertTrue(received, received.contains("\"postbacks\":[{\"bidid\":"));
        assertTrue(received, received.contains("\"knownClickId\":true"));
    }

    /** Sources are asked in order; a later one already done counts after the timeout, one still running does not. */
    @Test
    public void channelSourcesAreAskedInTurnWithinTheTimeout() {
        Bundle referrer = new Bundle();
        referrer.putString(ChannelManager.KEY_CHANNEL, "google-play");
        Deferred<Bundle> done = CompletableDeferredKt.CompletableDeferred(referrer);
        CompletableDeferred<Bundle> never = CompletableDeferredKt.CompletableDeferred(null);
        Bundle first = CoroutineUtils.runBlocking(null, (scope, c) -> ChannelRepository.Companion.getInstance()
                .conditionLinkedTask(200L, Arrays.asList(new Pair<>(true, never), new Pair<>(true, done)), c));
        assertEquals("google-play", first.getString(ChannelManager.KEY_CHANNEL));
        Bundle disabled = CoroutineUtils.runBlocking(null, (scope, c) -> ChannelRepository.Companion.getInstance()
                .conditionLinkedTask(200L, Arrays.asList(new Pair<>(false, done), new Pair<>(true, never)), c));
        assertNull(disabled);
    }
}
