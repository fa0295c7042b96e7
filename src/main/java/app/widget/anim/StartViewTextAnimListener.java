/*
 * When the observed animation starts, cancels the start view's textAnim and then its
 * delayTextAnim, so neither text animation keeps running alongside it. Both fields must be set by
 * then, because a null one ends the callback with an exception.
 */
package app.widget.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.miderex.lightsail.widget.StartView3;

public final class StartViewTextAnimListener implements Animator.AnimatorListener {
    public final StartView3 startView;

    public StartViewTextAnimListener(StartView3 startView) {
        this.startView = startView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        e0.v.c.j.f(animation, "animator");
        ValueAnimator textAnim = this.startView.textAnim;
        if (textAnim != null) {
            // textAnim is cancelled before delayTextAnim is checked, so a missing delayTextAnim
            // still leaves textAnim cancelled before the exception.
            textAnim.cancel();
            ValueAnimator delayTextAnim = startView.delayTextAnim;
            if (delayTextAnim != null) {
                delayTextAnim.cancel();
            } else {
                e0.v.c.j.l("delayTextAnim");
                throw null;
            }
        } else {
            e0.v.c.j.l("textAnim");
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        e0.v.c.j.f(animation, "animator");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        e0.v.c.j.f(animation, "animator");

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        e0.v.c.j.f(animation, "animator");

    }
}
