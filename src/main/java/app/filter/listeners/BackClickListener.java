/*
 * Click handler that finishes the ProxyFilterActivity it was built with, which closes the proxy
 * filter screen.
 */
package app.filter.listeners;

import android.app.Activity;
import android.view.View;

import com.miderex.lightsail.filter.activity.ProxyFilterActivity;

import e0.v.c.j;

public final class BackClickListener implements View.OnClickListener {
    public final ProxyFilterActivity activity;

    public BackClickListener(ProxyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each listener is bound at construction to the one activity it closes.
        Activity activity = this.activity;
        int i = ProxyFilterActivity.initialTabIndex;
        j.e(activity, "this$0");
        activity.finish();
    }
}
