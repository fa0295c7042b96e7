/*
 * Observer that shows each emitted elapsed time, formatted by AppUtils.formatElapsed, in the
 * tv_premium_server text view of a LuckyFragment.
 */
package app.home.fragment;

import android.view.View;
import android.widget.TextView;

import app.proxy.util.AppUtils;

import lightsail.vpn.free.proxy.unblock.R;
import androidx.lifecycle.Observer;

public final class PremiumServerObserver implements Observer {
    public final LuckyFragment fragment;

    public PremiumServerObserver(LuckyFragment luckyFragment) {
        this.fragment = luckyFragment;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        LuckyFragment luckyFragment = this.fragment;
        Long elapsed = (Long) obj;
        LuckyFragment luckyFragment2 = LuckyFragment.instance;
        e0.v.c.j.e(luckyFragment, "this$0");
        View view = luckyFragment.M;
        // When the fragment has no view, or its view lacks tv_premium_server, the value is dropped
        // and is not kept for later.
        TextView textView = (TextView) (view == null ? null : view.findViewById(R.id.tv_premium_server));
        if (textView != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            e0.v.c.j.d(elapsed, "it");
            // With the text view present, a null emission throws NullPointerException here on
            // unboxing.
            textView.setText(appUtils.formatElapsed(elapsed.longValue()));
        }
        luckyFragment.getViewModel();
    }
}
