/*
 * Update listener that reads the shared HomeViewModel's initialized flag on every animation frame.
 * As soon as the flag reads true, it cancels spinAnimatorSet, so the spin stops on the first frame
 * after initialization rather than running to its own end.
 */
package app.home;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

public final class SpinCancelListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final HomeViewModel viewModel;

    public final AnimatorSet spinAnimatorSet;

    public SpinCancelListener2(HomeViewModel homeViewModel, AnimatorSet animatorSet) {
        this.viewModel = homeViewModel;
        this.spinAnimatorSet = animatorSet;
    }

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
}
