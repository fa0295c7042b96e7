/*
 * Uses the animator's current value as the alpha of RatingRocketView's three gradient views, so
 * all three fade together.
 */
package app.widget.anim;

import android.animation.ValueAnimator;

import com.miderex.lightsail.widget.RatingRocketView;

public final class RocketAlphaUpdater2 implements ValueAnimator.AnimatorUpdateListener {

    public final RatingRocketView rocketView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        RatingRocketView rocketView = this.rocketView;

        Object animatedValue = animation.getAnimatedValue();
        // Any non-Float value, including null, falls back to alpha 1, fully opaque.
        Float alpha = animatedValue instanceof Float ? (Float) animatedValue : null;
        if (alpha == null) {
            alpha = 1F;
        }

        rocketView.gradientView1.setAlpha(alpha);
        rocketView.gradientView2.setAlpha(alpha);
        rocketView.gradientView3.setAlpha(alpha);
    }

    public RocketAlphaUpdater2(RatingRocketView $outer) {
        this.rocketView = $outer;
    }
}
