/*
 * Animator listener that sets the captured SVGAImageView to full opacity when the animation
 * starts, whatever alpha it had before. The end, repeat and cancel callbacks only check their
 * argument.
 */
package app.home;

import android.animation.Animator;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaStartListener implements Animator.AnimatorListener {
    public final SVGAImageView svgaView;

    public SvgaStartListener(SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        this.svgaView.setAlpha(1.0f);
    }
}
