/*
 * Each time the animation starts, resets the start view's per-run counters and applies the given
 * decelerate interpolator to that animation; the other callbacks do nothing further.
 */
package app.widget.anim;

import android.animation.Animator;
import android.view.animation.DecelerateInterpolator;

import com.miderex.lightsail.widget.StartView3;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;

public final class StartViewStartListener implements Animator.AnimatorListener {
    public final Ref.IntRef frame;
    public final DecelerateInterpolator interpolator;
    public final StartView3 startView;

    public StartViewStartListener(Ref.IntRef frame, DecelerateInterpolator interpolator, StartView3 startView) {
        this.frame = frame;
        this.interpolator = interpolator;
        this.startView = startView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        e0.v.c.j.f(animation, "animator");
        // frame is a shared holder, so zeroing it restarts the count for every other holder of the
        // same Ref.
        frame.element = 0;
        // The interpolator is set in the start callback, before the first frame value is computed.
        animation.setInterpolator(interpolator);
        startView.elapsedFrames = 0;
        // randomDelay lands in 60 to 69, since nextInt(10) returns 0 to 9.
        startView.randomDelay = 60 + Random.Default.nextInt(10);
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
