/*
 * Reacts to a boolean ad-load result for the LuckyFragment and first resets the watch-video views.
 * If the value is true and the fragment's resumed flag is false, it shows the
 * unlock-premium-server rewarded ad through the shared ads repository, with the fragment's
 * rewardListener. Otherwise it shows the spin-chance description with the loading-ads text, fully
 * opaque and visible, and then fades it out.
 */
package app.home.fragment;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.ads.AdsRepository;
import app.ads.AdsRepositoryFactory;
import lightsail.vpn.free.proxy.unblock.R;

public final class LuckySpinObserver implements androidx.lifecycle.Observer {
    public final LuckyFragment fragment;
    public LuckySpinObserver(LuckyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object obj) {
        Boolean success = (Boolean) obj;
        fragment.resetWatchVideoViews();
        // When the activity is null the true case does nothing further; it does not fall back to
        // the text branch.
        if (success && !fragment.resumed.get()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                AdsRepositoryFactory factory = AdsRepository.Companion;
                factory.getRepository().showUnlockPremiumServerRewardedAd(activity, fragment.rewardListener);
            }
        } else {
            View root = fragment.getView();
            // Each step looks the text view up again through getView, so a missing root or text
            // view makes that step a no-op.
            if (((root == null ? null : (TextView) root.findViewById(R.id.tv_lucky_spin_chance_desc))) != null) {
                View secondRoot = fragment.getView();
                if (secondRoot != null) {
                    TextView tv = (TextView) secondRoot.findViewById(R.id.tv_lucky_spin_chance_desc);
                    if (tv != null) {
                        // Alpha is reset to 1 before the new text so that a fade left from an
                        // earlier emission does not keep it hidden.
                        tv.setAlpha(1.0f);
                    }
                }
                View thirdRoot = fragment.getView();
                TextView tv3 = thirdRoot == null ? null : (TextView) thirdRoot.findViewById(R.id.tv_lucky_spin_chance_desc);
                if (tv3 != null) {
                    tv3.setText(fragment.getString(R.string.lucky_spin_loading_ads));
                }
                View fourthRoot = fragment.getView();
                TextView tv4 = (fourthRoot == null ? null : (TextView) fourthRoot.findViewById(R.id.tv_lucky_spin_chance_desc));
                if (tv4 != null) {
                    // 0 is View.VISIBLE.
                    tv4.setVisibility(0);
                }
                View fifthRoot = fragment.getView();
                if ((fifthRoot == null ? null : (TextView) fifthRoot.findViewById(R.id.tv_lucky_spin_chance_desc)) != null) {
                    View viewE = fragment.getView();
                    View targetView = viewE == null ? null : viewE.findViewById(R.id.tv_lucky_spin_chance_desc);
                    ViewPropertyAnimator tempVpa = targetView.animate();

                    // Fades to fully transparent over 1000 ms after a 3000 ms delay, so the text
                    // stays readable for about 3 s and is gone about 4 s after this call.
                    float alphaTarget = 0;
                    long dur = 1000;
                    long delay = 3000;

                    ViewPropertyAnimator vpa = tempVpa;
                    if (vpa != null) {
                        vpa.alpha(alphaTarget);
                        vpa.setDuration(dur);
                        vpa.setStartDelay(delay);
                        vpa.start();
                    }
                }
            }
        }
    }
}
