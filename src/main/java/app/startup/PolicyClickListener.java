/*
 * Opens the bundled policy page: a tap builds an Intent for HtmlActivity that carries the asset
 * URL of policy.html under the HTML URL extra key, and hands it to the welcome fragment's v0.
 */
package app.startup;

import android.content.Intent;
import android.view.View;

import b0.n.b.v;

import com.miderex.lightsail.html.activity.HtmlActivity;

import e0.v.c.j;

public final class PolicyClickListener implements View.OnClickListener {

    public final WelcomeFragment fragment;

    public PolicyClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        v fragment = this.fragment;
        int initialPage = WelcomeFragment.INITIAL_PAGE;

        j.e(fragment, "this$0");

        Intent intent = new Intent(fragment.i(), HtmlActivity.class);
        intent.putExtra("com.miderex.core.KEY_HTML_URL", "file:///android_asset/policy.html");
        fragment.v0(intent);
    }
}
