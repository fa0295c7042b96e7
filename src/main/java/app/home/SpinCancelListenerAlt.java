/*
 * Same frame check as SpinCancelListener2: each animation update reads viewModel.initialized, and
 * once that is true the captured spinAnimatorSet is cancelled. Until then, updates leave the
 * animation running.
 */
package app.home;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

public final class SpinCancelListenerAlt implements ValueAnimator.AnimatorUpdateListener {
    public final HomeViewModel viewModel;

    public final AnimatorSet spinAnimatorSet;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final HomeViewModel homeViewModel = this.viewModel;
        final AnimatorSet animatorSet = this.spinAnimatorSet;
        e0.v.c.j.e(homeViewModel, "$viewModel");
        e0.v.c.j.e(animatorSet, "$spinAnimatorSet");
        if (homeViewModel.initialized.get()) {
            animatorSet.cancel();
        }
    }

    public SpinCancelListenerAlt(HomeViewModel homeViewModel, AnimatorSet animatorSet) {
        this.viewModel = homeViewModel;
        this.spinAnimatorSet = animatorSet;
    }
}
