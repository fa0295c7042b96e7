/*
 * Resets a StartView3 to its initial drawing state when an animation starts, and clears the Ref
 * holders shared with other code built from the same holders, so each run begins from the same
 * values. End, cancel and repeat do nothing.
 */
package app.widget.anim;

import android.animation.Animator;

import com.miderex.lightsail.widget.StartView3;

import kotlin.jvm.internal.Ref;

public final class StartAnimationListener implements Animator.AnimatorListener {
    public final Ref.LongRef startTimeHolder;
    public final StartView3 view;
    public final Ref.FloatRef scaleHolder;
    public final Ref.FloatRef offsetHolder;
    public final Ref.IntRef frameHolder;

    public StartAnimationListener(Ref.LongRef startTimeHolder, StartView3 startView3, Ref.FloatRef scaleHolder,
                                  Ref.FloatRef offsetHolder, Ref.IntRef frameHolder) {
        this.startTimeHolder = startTimeHolder;
        this.view = startView3;
        this.scaleHolder = scaleHolder;
        this.offsetHolder = offsetHolder;
        this.frameHolder = frameHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Wall-clock start time of this run.
        this.startTimeHolder.element = System.currentTimeMillis();
        StartView3 startView3 = this.view;
        startView3.isStartAnimating = true;
        this.scaleHolder.element = 1.0f;
        this.offsetHolder.element = 0.0f;
        // A real frame index is never -1 for a positive frame count, so the first update after
        // this always counts as a new frame.
        this.frameHolder.element = -1;
        startView3.scale = 1.0f;
        startView3.textureOffset1 = 0.0f;
        // The second texture starts one texture width to the right of the first, which sits at 0,
        // so the two tile side by side.
        startView3.textureOffset2 = (float) startView3.texture1Width;
        startView3.bgGradientMatrix.setScale(1.0f, 1.0f);
        this.view.haloMatrix.setScale(1.0f, 1.0f);
        this.view.isRunning = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
