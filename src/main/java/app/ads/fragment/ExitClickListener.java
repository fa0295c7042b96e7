package app.ads.fragment;

import android.view.View;

import app.ads.AdsRepository;
import app.vpn.client.ads.CoroutineUtils;
import app.ads.ShowGiveawayPremiumServersInterstitialAction;
import app.datasource.AdStateStore;

public final class ExitClickListener implements View.OnClickListener {
    public final RewardedOkFragment fragment;

    @Override
    public final void onClick(View view) {
        RewardedOkFragment rewardedOkFragment = this.fragment;
        if (rewardedOkFragment.y != null) {
            rewardedOkFragment.x0();
        }
        // The interstitial is tried only when dismissable is set, AdStateStore.enabled is false,
        // release ads can show, and the repository is active.
        if (rewardedOkFragment.dismissable) {
            AdsRepository adsRepository = AdsRepository.Companion.getInstance();
            if (!AdStateStore.enabled && adsRepository.canShowReleaseAds() && adsRepository.isActive.get()) {
                e0.v.c.s adRef = new e0.v.c.s<>();
                CoroutineUtils.runBlocking(((f0.a.d3.c) f0.a.g3.s.b).b, new ShowGiveawayPremiumServersInterstitialAction(adRef, adsRepository, null, null));
            }
        }
        // onFinish runs on every exit click, whether or not an ad was attempted.
        e0.v.b.a<e0.o> onFinish = rewardedOkFragment.onFinish;
        if (onFinish != null) {
            onFinish.b();
        }
    }

    public ExitClickListener(RewardedOkFragment fragment) {
        this.fragment = fragment;
    }
}
