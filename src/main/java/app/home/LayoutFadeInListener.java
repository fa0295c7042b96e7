/*
 * An animator listener that makes a ConstraintLayout fully opaque and visible when the animation
 * starts. The other three callbacks do nothing beyond the j.f call on the animator.
 */
package app.home;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

import e0.v.c.j;

public final class LayoutFadeInListener implements Animator.AnimatorListener {

    public final ConstraintLayout layout;

    public LayoutFadeInListener(ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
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
        this.layout.setAlpha(1.0f);
        // Visibility 0 is View.VISIBLE. Alpha is set first, so a layout that was GONE or INVISIBLE
        // appears fully opaque the moment it is shown.
        this.layout.setVisibility(0);
    }
}
