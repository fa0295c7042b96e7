/*
 * End hook for the failure-icon pulse started by ShowFailedRunnable: when the animator ends, it
 * calls dismissLoading on the fragment, but only if the fragment's successView is non-null.
 * Cancel, repeat and start events pass the animator to j.f and do nothing else. Android also calls
 * onAnimationEnd after a cancel, so a cancelled pulse goes through the same check.
 */
package app.feedback.battery;

import android.animation.Animator;

import e0.v.c.j;

public final class LoadingAnimatorListener implements Animator.AnimatorListener {
    public final LoadingFragment loadingFragment;

    public LoadingAnimatorListener(LoadingFragment loadingFragment) {
        this.loadingFragment = loadingFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        j.f(animator, "animator");
        LoadingFragment loadingFragment = this.loadingFragment;
        if (loadingFragment.successView != null) {
            loadingFragment.dismissLoading();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");
    }
}
