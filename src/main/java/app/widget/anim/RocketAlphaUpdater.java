/*
 * Copies a ValueAnimator's float value onto the alpha of a RatingRocketView's shadow image on each
 * update.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.lightsail.widget.RatingRocketView;

public final class RocketAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final RatingRocketView rocket;

    public RocketAlphaUpdater(RatingRocketView ratingRocketView) {
        this.rocket = ratingRocketView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        RatingRocketView ratingRocketView = this.rocket;
        ImageView imageView = ratingRocketView.shadowView;
        Object animatedValue = valueAnimator.getAnimatedValue();
        float f = 1.0f;
        // A missing or non-Float animated value leaves the shadow fully opaque at 1.0.
        if (!(animatedValue instanceof Float)) {
            animatedValue = null;
        }
        Float f2 = (Float) animatedValue;
        if (f2 != null) {
            f = f2.floatValue();
        }
        imageView.setAlpha(f);
    }
}
