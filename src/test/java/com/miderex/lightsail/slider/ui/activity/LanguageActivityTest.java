package com.miderex.lightsail.slider.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.datastore.preferences.core.Preferences;
import androidx.recyclerview.widget.RecyclerView;
import app.datasource.PreferencesKeys;
import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import lightsail.vpn.free.proxy.unblock.R;
import lightsail.vpn.free.proxy.unblock.Wait;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** Choosing a language restarts the app, whose screens then show it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void chosenLanguageShowsOnTheScreens() throws Exception {
        // the app's start stores the device language first
        assertTrue(Wait.until(5000, () -> savedLanguage() != null));
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_language);
        assertEquals("Español", ((TextView) list.getChildAt(1).findViewById(R.id.tv_language)).getText().toString());
        list.getChildAt(1).performClick();

        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent(), restart.getComponent());
        assertEquals("es", AppApplication.language);
        assertTrue(Wait.until(3000, () -> "es".equals(savedLanguage())));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Toca para conectar", ((TextView) home.findViewById(R.id.tv_connect_description)).getText().toString());
    }

    private static String savedLanguage() {
        try {
        Preferences preferences = (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> FlowKt.first(PreferencesKeys.prefsFlow, c));
        return preferences.get(PreferencesKeys.currentLanguageKey);
        } catch (InterruptedException e) {
            return null;
        }
    }
}
