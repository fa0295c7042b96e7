package com.miderex.lightsail.slider.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.miderex.lightsail.slider.ui.activity.EnterCodeActivity;
import lightsail.vpn.free.proxy.unblock.Wait;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** Promo codes: a typed code goes to /promo/verify; a right one adds its reward, a wrong one shows its error. */
@RunWith(RobolectricTestRunner.class)
public class EnterCodeFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    private static EnterCodeActivity enter(String code) {
        EnterCodeActivity screen = Robolectric.buildActivity(EnterCodeActivity.class).setup().get();
        Wait.until(10000, () -> true);
        ((EditText) screen.findViewById(R.id.et_enter_code)).setText(code);
        screen.findViewById(R.id.tv_enter_code).performClick();
        return screen;
    }

    @Test
    public void rightCodeAddsItsReward() {
        EnterCodeActivity screen = enter("SAVE3DAYS");
        TextView reward = screen.findViewById(R.id.tv_record_reward);
        assertTrue(Wait.until(10000, () -> reward.getText().toString().endsWith("days without ads")));
        assertTrue(StubServer.received().contains("\"code\":\"SAVE3DAYS\",\"e\":0"));
        assertEquals(View.GONE, screen.findViewById(R.id.cl_input_error_tip).getVisibility());
    }

    @Test
    public void wrongCodesShowTheirErrors() throws InterruptedException {
        TextView error = enter("WRQNG7").findViewById(R.id.tv_enter_code_error);
        assertTrue(Wait.until(10000, () -> "Invalid promo code".contentEquals(error.getText())));

        // letters outside the code alphabet are refused before any request
        TextView local = enter("WRONG1").findViewById(R.id.tv_enter_code_error);
        assertEquals("Please enter a valid code", local.getText().toString());
        Thread.sleep(500);
        assertFalse(StubServer.received().contains("WRONG1"));
    }
}
