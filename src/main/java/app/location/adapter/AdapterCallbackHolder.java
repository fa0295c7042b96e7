/*
 * Implements WatchVideoAdsFragment.VideoAdsCallback while holding a WatchVideoAdsFragment
 * reference; it declares no methods of its own.
 */
package app.location.adapter;

import app.ads.fragment.WatchVideoAdsFragment;

public final class AdapterCallbackHolder implements WatchVideoAdsFragment.VideoAdsCallback {
    public final WatchVideoAdsFragment callback;

    public AdapterCallbackHolder(WatchVideoAdsFragment callback) {
        this.callback = callback;
    }
}
