/*
 * Animator listener that calls f() on the captured SVGAImageView when the animation ends; start,
 * repeat and cancel only run the argument check. Android also calls onAnimationEnd after
 * onAnimationCancel, so a cancelled animation reaches f() as well.
 */
package app.home;

import android.animation.Animator;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaRestartListener2 implements Animator.AnimatorListener {
    public final SVGAImageView svgaView;

    public SvgaRestartListener2(SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        this.svgaView.f();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }
}
