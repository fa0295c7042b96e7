/*
 * Relays rewarded-ad events from the Google Mobile Ads SDK to a RewardedAdListener and to the
 * listeners held by the owning RewardedAdAdapter. A close or a failure to show detaches the
 * adapter's network observer, then gives each adapter listener onClosed and unregisters it.
 * Opening and earning a reward only notify the listener and log.
 */
package app.ads;

import app.analysis.AnalyticsLogger;
import app.network.NetworkRepository;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public final class AdmobRewardedCallback extends RewardedAdCallback {
    public final RewardedAdListener listener;
    public final RewardedAdAdapter owner;

    public AdmobRewardedCallback(RewardedAdListener rewardedAdListener, RewardedAdAdapter rewardedAdAdapter) {
        this.listener = rewardedAdListener;
        this.owner = rewardedAdAdapter;
    }

    @Override
    public void onRewardedAdClosed() {
        super.onRewardedAdClosed();
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        this.listener.onAdClosed();
        // Removes the adapter's networkCallback from the shared network LiveData, so it is no
        // longer observed after the ad closes.
        NetworkRepository.getInstance().networkLiveData.removeObserver(this.owner.networkCallback);
        Iterable iterable = RewardedAdAdapter.copyListeners(this.owner);
        RewardedAdAdapter rewardedAdAdapter = this.owner;
        for (AdEventListener adEventListener : (Iterable<AdEventListener>) iterable) {
            adEventListener.onClosed(rewardedAdAdapter);
            // Listeners are removed through the adapter while the loop walks the iterable from
            // copyListeners; each listener gets one onClosed here and is then unregistered.
            rewardedAdAdapter.removeListener(adEventListener);
        }
    }

    @Override
    public void onRewardedAdFailedToShow(int i) {
        super.onRewardedAdFailedToShow(i);
        this.listener.onAdFailed(i);
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        NetworkRepository.getInstance().networkLiveData.removeObserver(this.owner.networkCallback);
        Iterable iterable = RewardedAdAdapter.copyListeners(this.owner);
        RewardedAdAdapter rewardedAdAdapter = this.owner;
        for (AdEventListener adEventListener : (Iterable<AdEventListener>) iterable) {
            // A failed show also reaches adapter listeners as onClosed, after the caller's
            // listener has received onAdFailed with the error code.
            adEventListener.onClosed(rewardedAdAdapter);
            rewardedAdAdapter.removeListener(adEventListener);
        }
    }

    @Override
    public void onRewardedAdOpened() {
        super.onRewardedAdOpened();
        this.listener.onAdOpened();
        AnalyticsLogger.INSTANCE.logError(this.owner.adUnitId);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        e0.v.c.j.e(rewardItem, "rewardItem");
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        this.listener.onUserEarnedReward(rewardItem);
        // The compareAndSet lets only the call that flips released from false to true log the
        // screen event; later rewards for the same adapter skip the log.
        if (this.owner.released.compareAndSet(false, true)) {
            AnalyticsLogger.INSTANCE.logScreen(this.owner.adUnitId);
        }
    }
}
