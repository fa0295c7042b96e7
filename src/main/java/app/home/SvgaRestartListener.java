/*
 * Animator listener that calls e() on its SVGAImageView when the animation ends and does nothing
 * for start, repeat or cancel. Android follows onAnimationCancel with onAnimationEnd, so
 * cancelling the animation also triggers the call.
 */
package app.home;

import android.animation.Animator;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaRestartListener implements Animator.AnimatorListener {
    /**
     * Set once in the constructor and used only by onAnimationEnd.
     */
    public final SVGAImageView svgaView;

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    public SvgaRestartListener(SVGAImageView sVGAImageView) {
        this.svgaView = sVGAImageView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        // Reached for both natural ends and cancels.
        this.svgaView.e();
    }
}
