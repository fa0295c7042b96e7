/*
 * Slides the secondProgress image of a LoadingAnimationView2 sideways as a value animator runs. It
 * moves the image only when the value crosses into a new one of 24 frames. The last frame index is
 * kept in an IntRef held outside this listener, so it survives from frame to frame and can be
 * reset by whoever shares it.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.lightsail.widget.LoadingAnimationView2;
import kotlin.jvm.internal.Ref;

public final class FrameTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Holds the frame index of the last move. Because it is a shared reference, resetting it to a
     * value that matches no frame forces a move on the next update.
     */
    public final Ref.IntRef lastFrameIndex;
    public final LoadingAnimationView2 view;

    public FrameTranslateListener(Ref.IntRef lastFrameIndex, LoadingAnimationView2 loadingAnimationView2) {
        this.lastFrameIndex = lastFrameIndex;
        this.view = loadingAnimationView2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Ref.IntRef frameIndex = this.lastFrameIndex;
        LoadingAnimationView2 loadingAnimationView2 = this.view;
        int i = LoadingAnimationView2.ZERO;
        e0.v.c.j.e(frameIndex, "$lastFrameIndex");
        e0.v.c.j.e(loadingAnimationView2, "this$0");
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float boxed = (Float) (!(animatedValue instanceof Float) ? null : animatedValue);
        // If the value is not a Float, 1.0 is used, which maps to frame 0.
        float floatValue = boxed == null ? 1.0f : boxed.floatValue();
        // only move when the animation reaches a new one of the 24 frames
        int frame = ((int) (((float) 24) * floatValue)) % 24;
        if (frameIndex.element != frame) {
            frameIndex.element = frame;
            ImageView imageView = loadingAnimationView2.secondProgress;
            // The offset uses the raw value, not the frame. With a width of 200 and a value of
            // 0.52, frame 12 was already set at 0.5, so no move happens and the image stays at 100
            // px.
            imageView.setTranslationX(((float) imageView.getWidth()) * floatValue);
        }
    }
}
