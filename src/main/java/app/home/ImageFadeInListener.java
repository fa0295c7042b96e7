/*
 * An animator listener that sets an AppCompatImageView's alpha to 1.0 when the animation starts.
 * The cancel, end and repeat callbacks do nothing beyond the j.f call on the animator.
 */
package app.home;

import android.animation.Animator;

import androidx.appcompat.widget.AppCompatImageView;

import e0.v.c.j;

public final class ImageFadeInListener implements Animator.AnimatorListener {

    public final AppCompatImageView imageView;

    public ImageFadeInListener(AppCompatImageView appCompatImageView) {
        this.imageView = appCompatImageView;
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
        // Alpha is raised at start rather than end, so a view left at 0 is fully opaque from the
        // first frame, even if the animation is cancelled right after.
        this.imageView.setAlpha(1.0f);
    }
}
