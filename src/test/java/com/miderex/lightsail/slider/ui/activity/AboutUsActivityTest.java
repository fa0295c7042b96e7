package com.miderex.lightsail.slider.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.miderex.lightsail.html.activity.HtmlActivity;
import lightsail.vpn.free.proxy.unblock.Wait;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** About us: the version, Terms and Privacy in the web page screen, Contact us through the system. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void versionPagesAndContact() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Wait.until(10000, () -> about.findViewById(R.id.tv_version) != null);
        assertEquals("Ver 2.0.18558", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.tv_terms_of_service).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("file:///android_asset/tos.html", terms.getStringExtra("com.miderex.core.KEY_HTML_URL"));
        about.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals("file:///android_asset/policy.html", shadowOf(about).getNextStartedActivity().getStringExtra("com.miderex.core.KEY_HTML_URL"));

        about.findViewById(R.id.tv_contact_us).performClick();
        Intent contact = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals("fb://page/111684736863889", contact.getDataString());
    }
}
