package com.miderex.lightsail.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import lightsail.vpn.free.proxy.unblock.R;
import lightsail.vpn.free.proxy.unblock.Wait;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** The lucky spin: GO turns the wheel and uses one of the day's chances; the reward video finds no fill. */
@RunWith(RobolectricTestRunner.class)
public class LuckySpinActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void goSpinsOnceThenTheVideoFindsNoFill() {
        LuckySpinActivity activity = Robolectric.buildActivity(LuckySpinActivity.class).setup().get();
        View go = activity.findViewById(R.id.iv_watch_video_go);
        assertTrue(Wait.until(3000, () -> !go.isSelected()));   // a spin is ready
        long t = android.os.SystemClock.uptimeMillis();
        go.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        go.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        View wheel = activity.findViewById(R.id.iv_lucky_spin);
        assertTrue(Wait.until(7000, () -> wheel.getRotation() >= 3600));   // ten turns and the prize's segment
        TextView chances = activity.findViewById(R.id.tv_lucky_spin_chance);
        assertTrue(Wait.until(8000, () -> chances.getText().toString().endsWith("1/10")));

        activity.findViewById(R.id.tv_prepare_video).performClick();
        View scrim = activity.findViewById(R.id.view_scrim);
        assertEquals(View.VISIBLE, scrim.getVisibility());
        assertTrue(Wait.until(13000, () -> scrim.getVisibility() == View.GONE));
        assertEquals(activity.getString(R.string.lucky_spin_loading_ads),
                ((TextView) activity.findViewById(R.id.tv_lucky_spin_chance_desc)).getText().toString());
    }
}
