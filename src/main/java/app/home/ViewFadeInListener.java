/*
 * An animator listener that sets a View's alpha to 1.0 when the animation starts. The cancel, end
 * and repeat callbacks do nothing beyond the j.f call on the animator.
 */
package app.home;

import android.animation.Animator;
import android.view.View;

import e0.v.c.j;

public final class ViewFadeInListener implements Animator.AnimatorListener {

    public final View view;

    public ViewFadeInListener(View view) {
        this.view = view;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");
        // Set at start so a view left at alpha 0 is fully opaque from the first frame, even if the
        // animation is cancelled straight away.
        this.view.setAlpha(1.0f);
    }
}
