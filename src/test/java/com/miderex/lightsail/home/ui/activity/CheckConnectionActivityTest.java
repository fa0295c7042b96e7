package com.miderex.lightsail.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ads.AdmobRewardedCallback;
import app.ads.RewardedAdAdapter;
import app.home.fragment.CheckConnectionFragment2;
import lightsail.vpn.free.proxy.unblock.R;
import lightsail.vpn.free.proxy.unblock.Wait;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import stubs.server.StubServer;

/** Check connection: its steps run against the servers' stand-in and report; "fix it" runs them again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CheckConnectionActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void checkReportsAndFixRunsTheChecksAgain() {
        CheckConnectionActivity activity = Robolectric.buildActivity(CheckConnectionActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        String failure = activity.getString(R.string.check_connection_activity_title_failure);
        assertTrue(Wait.until(15000, () -> failure.contentEquals(title.getText())));   // no VPN is up
        ViewGroup sites = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rv_check)).getChildAt(2);
        assertEquals("Google: success", ((TextView) sites.findViewById(R.id.tv_content1)).getText().toString());
        assertEquals("Facebook: success", ((TextView) sites.findViewById(R.id.tv_content2)).getText().toString());

        TextView fix = activity.findViewById(R.id.tv_fix_it);
        assertEquals(activity.getString(R.string.check_connection_button_fix_it), fix.getText().toString());
        fix.performClick();
        assertTrue(Wait.until(2000, () -> activity.getViewModel().started.get()));    // back is held while fixing
        assertTrue(Wait.until(15000, () -> !activity.getViewModel().started.get()));
        assertEquals(failure, title.getText().toString());
    }

    @Test
    public void theFixVideoFinishesTheScreenWhenItClosesNotWhenItOpens() {
        CheckConnectionActivity activity = Robolectric.buildActivity(CheckConnectionActivity.class).setup().get();
        CheckConnectionFragment2 fragment = (CheckConnectionFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        AdmobRewardedCallback callback = new AdmobRewardedCallback(fragment.adListener, new RewardedAdAdapter(0, "fix"));
        callback.onRewardedAdOpened();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        callback.onRewardedAdClosed();
        assertTrue(Wait.until(5000, activity::isFinishing));
    }
}
