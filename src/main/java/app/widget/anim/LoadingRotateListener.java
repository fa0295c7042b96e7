/*
 * Spins the square of a LoadingAnimationView around its centre as an animator runs. It sets the
 * pivot to the centre on each frame and turns the animated fraction into a rotation that moves in
 * 24 discrete steps.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.lightsail.widget.LoadingAnimationView;

public final class LoadingRotateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingAnimationView view;

    public LoadingRotateListener(LoadingAnimationView loadingAnimationView) {
        this.view = loadingAnimationView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LoadingAnimationView loadingAnimationView = this.view;
        int i = LoadingAnimationView.baseIndex;
        e0.v.c.j.e(loadingAnimationView, "this$0");
        float animatedFraction = valueAnimator.getAnimatedFraction();
        float f = 1;
        ImageView imageView = loadingAnimationView.square;
        // The pivot is set again on every frame from the current size, so the square keeps turning
        // around its centre even after a layout changes its size.
        imageView.setPivotY(((float) imageView.getHeight()) / 2.0f);
        ImageView imageView2 = loadingAnimationView.square;
        imageView2.setPivotX(((float) imageView2.getWidth()) / 2.0f);
        // rotation advances in 24 discrete steps
        loadingAnimationView.square.setRotation(f / 24.0f * ((float) ((int) (animatedFraction * 24))) * 360.0f * 800 / f);
    }
}
