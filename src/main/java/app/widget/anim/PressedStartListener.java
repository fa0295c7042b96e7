/*
 * Resets the press state of a StartView3 when its press animation starts. It clears the label and
 * shows the dot image. It also records the start time and marks the view as pressing, and sets the
 * halo, ring and radius values back to where they begin. Shared Ref holders carry the scale,
 * progress, last index and start time to the code that reads them during the animation. The end,
 * repeat and cancel callbacks do nothing.
 */
package app.widget.anim;

import android.animation.Animator;

import com.miderex.lightsail.widget.StartView3;
import kotlin.jvm.internal.Ref;

public final class PressedStartListener implements Animator.AnimatorListener {
    public final StartView3 startView;
    /**
     * Wall-clock time in milliseconds when the press began, set in onAnimationStart so that other
     * code can measure how long the press has lasted.
     */
    public final Ref.LongRef startTime;
    public final Ref.FloatRef scale;
    public final Ref.FloatRef progress;
    public final Ref.IntRef lastIndex;

    public PressedStartListener(StartView3 startView3, Ref.LongRef startTime, Ref.FloatRef scale, Ref.FloatRef progress, Ref.IntRef lastIndex) {
        this.startView = startView3;
        this.startTime = startTime;
        this.scale = scale;
        this.progress = progress;
        this.lastIndex = lastIndex;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        this.startView.text = "";
        this.startView.ivDotDot.setAlpha(1.0f);
        this.startView.ivDotDot.setVisibility(0);
        this.startTime.element = System.currentTimeMillis();
        this.startView.pressing = true;
        this.scale.element = 1.0f;
        this.progress.element = 0.0f;
        // A value of -1 matches no non-negative index, so the first index seen afterwards always
        // counts as new.
        this.lastIndex.element = -1;
        this.startView.haloProgress = 0.0f;
        this.startView.ringProgress = 0.0f;
        // Both radii are based on the current radius. With a radius of 100, innerRadius becomes
        // 100 and outerRadius becomes 150.
        this.startView.outerRadius = (this.startView.innerRadius = this.startView.radius) * 1.5f;
        this.startView.ringMatrix.setScale(1.0f, 1.0f);
        this.startView.haloMatrix.setScale(1.0f, 1.0f);
    }
}
