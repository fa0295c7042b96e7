/*
 * Animation update listener that stops a spinning AnimatorSet once the view model reports it is
 * initialized. The flag is checked on every frame update, so the spin is cancelled on the first
 * frame after the flag turns true.
 */
package app.home;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

public final class SpinCancelListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeViewModel viewModel;
    public final AnimatorSet spinAnimatorSet;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        HomeViewModel homeViewModel = this.viewModel;
        AnimatorSet animatorSet = this.spinAnimatorSet;
        e0.v.c.j.e(homeViewModel, "$viewModel");
        e0.v.c.j.e(animatorSet, "$spinAnimatorSet");
        if (homeViewModel.initialized.get()) {
            // The check repeats on each later update for as long as the animator keeps sending
            // them.
            animatorSet.cancel();
        }
    }

    public SpinCancelListener(HomeViewModel homeViewModel, AnimatorSet animatorSet) {
        this.viewModel = homeViewModel;
        this.spinAnimatorSet = animatorSet;
    }
}
