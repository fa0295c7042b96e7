package com.miderex.lightsail.html.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.miderex.lightsail.slider.ui.activity.AboutUsActivity;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** About us opens the bundled terms page in HtmlActivity; the page's title heads it and the back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Test
    public void aboutUsOpensTheBundledTermsPageAndBackCloses() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.tv_terms_of_service).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());

        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = (WebView) ((FrameLayout) html.findViewById(R.id.fl_webView)).getChildAt(1);
        assertEquals("file:///android_asset/tos.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Terms of service", ((TextView) html.findViewById(R.id.tv_title)).getText().toString());

        html.findViewById(R.id.iv_nav).performClick();
        assertTrue(html.isFinishing());
    }
}
