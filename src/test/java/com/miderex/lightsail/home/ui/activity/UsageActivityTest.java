package com.miderex.lightsail.home.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.miderex.lightsail.location.model.UsageReport;
import kotlin.Pair;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/** The usage report shows the figures of the session that just ended. */
@RunWith(RobolectricTestRunner.class)
public class UsageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void showsTheLastSessionsFigures() {
        UsageReport report = new UsageReport("Germany", new Pair<>("DE", 0), "proxy.example", 3_723_000L,
                3L * 1024 * 1024, 512L * 1024, true, 2, 201, 8388);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsageActivity.class)
                .putExtra("com.miderex.core.KEY_DISCONNECT_USAGE_REPORT", report);
        UsageActivity activity = Robolectric.buildActivity(UsageActivity.class, intent).setup().get();

        assertEquals("GERMANY", text(activity, R.id.tv_usage_country));
        assertEquals("proxy.example", text(activity, R.id.tv_country_ip));
        assertEquals("3.00", text(activity, R.id.tv_download_size));
        assertEquals("MB", text(activity, R.id.tv_download_unit));
        assertEquals("512", text(activity, R.id.tv_upload_size));
        assertEquals("KB", text(activity, R.id.tv_upload_unit));
        assertEquals("01:02:03", text(activity, R.id.tv_usage_time));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_premium).getVisibility());
    }

    private static String text(UsageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
