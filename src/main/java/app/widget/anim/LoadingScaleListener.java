/*
 * On each frame of a value animator, stretches the square of a LoadingAnimationView2 vertically.
 * The scale follows the animated value. When the value reaches exactly 1.0, it swaps the square's
 * image for ic_loading_square2.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.lightsail.widget.LoadingAnimationView2;

import lightsail.vpn.free.proxy.unblock.R;

public final class LoadingScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingAnimationView2 view;

    public LoadingScaleListener(LoadingAnimationView2 loadingAnimationView2) {
        this.view = loadingAnimationView2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LoadingAnimationView2 loadingAnimationView2 = this.view;
        int i = LoadingAnimationView2.ZERO;
        e0.v.c.j.e(loadingAnimationView2, "this$0");
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float boxed = (Float) (!(animatedValue instanceof Float) ? null : animatedValue);
        float floatValue = boxed == null ? 1.0f : boxed.floatValue();
        loadingAnimationView2.square.setScaleY(1.0f * floatValue);
        ImageView imageView = loadingAnimationView2.square;
        // The pivot is placed at height × scale, so it moves as the scale changes. With a height
        // of 40 and a value of 0.5, the pivot is at 20.
        imageView.setPivotY(((float) imageView.getHeight()) * loadingAnimationView2.square.getScaleY());
        // This is an exact float comparison, so the image swap happens only on a frame that
        // delivers exactly 1.0. A value that is not a Float also falls back to 1.0 and triggers
        // it.
        if (floatValue == 1.0f) {
            loadingAnimationView2.square.setImageResource(R.drawable.ic_loading_square2);
        }
    }
}
