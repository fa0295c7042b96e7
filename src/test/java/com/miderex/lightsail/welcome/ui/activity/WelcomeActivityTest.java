package com.miderex.lightsail.welcome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import app.datasource.AdStateStore;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.html.activity.HtmlActivity;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** The launcher on a fresh install (intro pages, privacy page, Accept) and on the next start (splash, then Home). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    private static WelcomeActivity start() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void firstRunShowsIntroThenPrivacyThenHome() {
        WelcomeActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.vp_welcome);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertTrue(activity.findViewById(R.id.view_dot2).isSelected());

        activity.findViewById(R.id.tv_policy).performClick();
        Intent html = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), html.getComponent().getClassName());
        assertEquals("file:///android_asset/policy.html", html.getStringExtra("com.miderex.core.KEY_HTML_URL"));

        activity.findViewById(R.id.tv_accept_and_continue).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunShowsSplashThenHome() throws Exception {
        // the first run marks the install as started; its screen is left, so a splash it showed counts no further
        Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop();
        ShadowLooper.idleMainLooper();
        AdStateStore.INSTANCE.setExpireTime(System.currentTimeMillis()); // within a day of the install: no startup ad
        long shown = System.currentTimeMillis();
        WelcomeActivity activity = start();
        assertEquals(null, activity.findViewById(R.id.vp_welcome));
        long end = shown + 4000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - shown >= 2500);   // the splash counts five 500 ms polls
    }
}
