/*
 * On each frame of a value animator, lifts the square of a LoadingAnimationView upward and fades
 * it in. The distance it moves follows the animated value scaled by the view's arcScale. Its
 * opacity follows the animator's fraction.
 */
package app.widget.anim;

import android.animation.ValueAnimator;

import com.miderex.lightsail.widget.LoadingAnimationView;

public final class LoadingAlphaListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingAnimationView view;

    public LoadingAlphaListener2(LoadingAnimationView loadingAnimationView) {
        this.view = loadingAnimationView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LoadingAnimationView loadingAnimationView = this.view;
        int i = LoadingAnimationView.baseIndex;
        e0.v.c.j.e(loadingAnimationView, "this$0");
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float boxed = (Float) (!(animatedValue instanceof Float) ? null : animatedValue);
        float floatValue = boxed == null ? 1.0f : boxed.floatValue();
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // A positive value moves the square up. With an arcScale of 30 and a value of 0.5, it sits
        // 15 px higher. If the value is not a Float, the full arcScale is used.
        loadingAnimationView.square.setTranslationY(-loadingAnimationView.arcScale * floatValue);
        // Alpha comes from the interpolated fraction, not the value, so opacity runs from 0 to 1
        // whatever range the animator's values cover.
        loadingAnimationView.square.setAlpha(animatedFraction);
    }
}
