/*
 * Slides the loading view's secondProgress image sideways by the animator's current value times
 * the image's own width, so 0.5 shifts it half its width.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.lightsail.widget.LoadingAnimationView;

public final class LoadingTranslationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingAnimationView loadingView;

    public LoadingTranslationUpdater(LoadingAnimationView loadingAnimationView) {
        this.loadingView = loadingAnimationView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LoadingAnimationView loadingAnimationView = this.loadingView;
        int i = LoadingAnimationView.baseIndex;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // A missing or non-Float value falls back to 1.0, which shifts the image by exactly one
        // width.
        if (!(animatedValue instanceof Float)) {
            animatedValue = null;
        }
        Float f = (Float) animatedValue;
        float f2 = 1.0f;
        if (f != null) {
            f2 = f.floatValue();
        }
        ImageView imageView = loadingAnimationView.secondProgress;
        // Width is read on every update; before layout it is 0, so there is no shift.
        imageView.setTranslationX(imageView.getWidth() * f2);
    }
}
