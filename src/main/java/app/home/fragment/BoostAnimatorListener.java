/*
 * Runs when the boost animation ends. It asks AdsRepository to fetch an ad, passing a new
 * HomeRefreshTask and the code 22. It then clears the view model's animating flag, which
 * BoostClickListener checks before it accepts another tap.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.animation.Animator;

import app.ads.AdsRepository;

public final class BoostAnimatorListener implements Animator.AnimatorListener {
    public final HomeFragment fragment;

    public BoostAnimatorListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        AdsRepository.Companion.getInstance().fetchAd(new HomeRefreshTask(), 22);
        HomeFragment homeFragment = this.fragment;
        // getAndSet is used only to write false; the previous value it returns is dropped.
        homeFragment.getViewModel().animating.getAndSet(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
