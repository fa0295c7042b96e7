/*
 * Opens the bundled tos page: a tap builds an Intent for HtmlActivity with the asset URL of
 * tos.html and hands it to the welcome fragment's v0.
 */
package app.startup;

import android.content.Intent;
import android.view.View;

import b0.n.b.v;

import com.miderex.lightsail.html.activity.HtmlActivity;

import e0.v.c.j;

public final class TosClickListener implements View.OnClickListener {

    public final WelcomeFragment fragment;

    public TosClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        v fragment = this.fragment;
        int initialPage = WelcomeFragment.INITIAL_PAGE;

        j.e(fragment, "this$0");

        Intent intent = new Intent(fragment.i(), HtmlActivity.class);
        // Uses the same extra key as the policy listener; only the asset file differs.
        intent.putExtra("com.miderex.core.KEY_HTML_URL", "file:///android_asset/tos.html");
        fragment.v0(intent);
    }
}
