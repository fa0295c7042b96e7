/*
 * Finish-button handler for ProxyTipsFragment. It calls the fragment's y0 with false, false on
 * every click, without checking whether the fragment is added.
 */
package app.ads.fragment;

import android.view.View;

public final class TipsFinishClickListener implements View.OnClickListener {
    public final ProxyTipsFragment fragment;

    @Override
    public final void onClick(View view) {
        ProxyTipsFragment proxyTipsFragment = this.fragment;
        proxyTipsFragment.y0(false, false);
    }

    public TipsFinishClickListener(ProxyTipsFragment fragment) {
        this.fragment = fragment;
    }
}
