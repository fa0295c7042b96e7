/*
 * An animator listener that sets an SVGAImageView's alpha to 1.0 when the animation starts. The
 * cancel, end and repeat callbacks do nothing beyond the j.f call on the animator.
 */
package app.home;

import android.animation.Animator;

import com.opensource.svgaplayer.SVGAImageView;

import e0.v.c.j;

public final class SvgaFadeInListener implements Animator.AnimatorListener {

    public final SVGAImageView imageView;

    public SvgaFadeInListener(SVGAImageView imageView) {
        this.imageView = imageView;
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
        // Raising alpha at start shows the view fully opaque from the first frame, even if the
        // animation is then cancelled.
        this.imageView.setAlpha(1.0f);
    }
}
