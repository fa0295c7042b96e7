package com.miderex.lightsail.slider.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import app.datasource.PreferencesKeys;
import com.miderex.lightsail.filter.activity.ProxyFilterActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import lightsail.vpn.free.proxy.unblock.R;
import lightsail.vpn.free.proxy.unblock.Wait;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** Settings: the switches toggle and are saved; the other rows open their screen or dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void switchesAreSavedAndRowsOpenTheirScreens() throws Exception {
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        TextView notification = first.get().findViewById(R.id.tv_notification);
        TextView casting = first.get().findViewById(R.id.tv_smooth_casting);
        assertTrue(Wait.until(3000, casting::isSelected));                // smooth casting starts off (selected)
        boolean notificationOn = !notification.isSelected();
        notification.performClick();
        casting.performClick();
        assertEquals(notificationOn, notification.isSelected());
        assertFalse(casting.isSelected());
        ShadowLooper.idleMainLooper();
        // both saved in the background
        assertTrue(Wait.until(3000, () -> Boolean.valueOf(!notificationOn).equals(read((s, c) -> PreferencesKeys.INSTANCE.getNullableBooleanVariant(c)))));
        assertTrue(Wait.until(3000, () -> Boolean.TRUE.equals(read((s, c) -> PreferencesKeys.INSTANCE.getBooleanOrFalseAlt(c)))));
        first.pause().stop().destroy();

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView castingAgain = again.findViewById(R.id.tv_smooth_casting);
        assertTrue(Wait.until(3000, () -> !castingAgain.isSelected()));   // read back as on

        again.findViewById(R.id.tv_proxy_list).performClick();
        assertEquals(ProxyFilterActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.findViewById(R.id.tv_app_language).performClick();
        assertEquals(LanguageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.findViewById(R.id.tv_battery_optimization).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("OtherVpnPermissionDialog"));
    }

    private static Object read(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> setting) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, setting);
        } catch (InterruptedException e) {
            return null;
        }
    }
}
