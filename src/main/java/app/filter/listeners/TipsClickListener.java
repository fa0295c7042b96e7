/*
 * Click handler that creates a new ProxyTipsFragment and passes C0 the activity's support fragment
 * manager and the tag "ProxyTipsFragment".
 */
package app.filter.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.fragment.ProxyTipsFragment;

import com.miderex.lightsail.filter.activity.ProxyFilterActivity;

import e0.v.c.j;

public final class TipsClickListener implements View.OnClickListener {
    public final ProxyFilterActivity activity;

    public TipsClickListener(ProxyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.activity;
        int i = ProxyFilterActivity.initialTabIndex;
        j.e(activity, "this$0");
        ProxyTipsFragment empty = ProxyTipsFragment.EMPTY_INSTANCE;
        // Each click makes a separate fragment instance, so repeated taps each pass a new one with
        // the same tag.
        new ProxyTipsFragment().C0(activity.getSupportFragmentManager(), "ProxyTipsFragment");
    }
}
