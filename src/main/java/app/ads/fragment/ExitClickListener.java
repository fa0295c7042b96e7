/*
 * Handles the exit click of RewardedOkFragment in a fixed order: first x0 if the fragment is
 * added, then, for a dismissable fragment, a possible interstitial, and last the onFinish
 * callback.
 */
package app.ads.fragment;

import android.view.View;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.ads.ShowGiveawayPremiumServersInterstitialAction;
import app.datasource.AdStateStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;

public final class ExitClickListener implements View.OnClickListener {
    public final RewardedOkFragment fragment;

    @Override
    public final void onClick(View view) {
        RewardedOkFragment rewardedOkFragment = this.fragment;
        if (rewardedOkFragment.isAdded()) {
            rewardedOkFragment.x0();
        }
        if (rewardedOkFragment.dismissable) {
            AdsRepository adsRepository = AdsRepository.Companion.getInstance();
            // The interstitial is tried only when all three conditions hold: AdStateStore.enabled
            // is false, release ads may be shown, and the repository is active.
            if (!AdStateStore.enabled && adsRepository.canShowReleaseAds() && adsRepository.isActive.get()) {
                Ref.ObjectRef adRef = new Ref.ObjectRef<>();
                // The action gets a fresh, empty Ref.ObjectRef and the repository, and runs
                // through CoroutineUtils.runBlocking on the immediate main dispatcher before
                // onFinish is reached.
                CoroutineUtils.runBlocking(Dispatchers.getMain().getImmediate(), new ShowGiveawayPremiumServersInterstitialAction(adRef, adsRepository, null, null));
            }
        }
        Function0<Unit> onFinish = rewardedOkFragment.onFinish;
        // onFinish is optional, and a null callback is skipped.
        if (onFinish != null) {
            onFinish.invoke();
        }
    }

    public ExitClickListener(RewardedOkFragment fragment) {
        this.fragment = fragment;
    }
}
