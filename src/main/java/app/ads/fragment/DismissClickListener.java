/*
 * Dismiss-button handler for WatchVideoAdsFragment. It calls the fragment's x0 only while the
 * fragment is added, so a click after detachment does nothing.
 */
package app.ads.fragment;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final WatchVideoAdsFragment fragment;

    @Override
    public final void onClick(View view) {
        WatchVideoAdsFragment watchVideoAdsFragment = this.fragment;
        if (watchVideoAdsFragment.isAdded()) {
            watchVideoAdsFragment.x0();
        }
    }

    public DismissClickListener(WatchVideoAdsFragment fragment) {
        this.fragment = fragment;
    }
}
