/*
 * Moves a shimmer image's matrix along a straight line as the animator runs. The translation is
 * recomputed only when the quantized frame index changes, and then a redraw is requested.
 * frameIndex is a shared Ref holder, so the last frame seen survives between callbacks.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.miderex.lightsail.widget.ShimmerImageView2;

import kotlin.jvm.internal.Ref;

public final class ShimmerMatrixUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int frameCount;
    public final Ref.IntRef currentFrameIndex;
    public final float shimmerStep;
    public final ShimmerImageView2 view;
    public final float offsetX;
    public final float offsetY;
    public final float baseX;
    public final float baseY;

    public ShimmerMatrixUpdater(int frameCount, Ref.IntRef currentFrameIndex, float shimmerStep, ShimmerImageView2 shimmerImageView2, float offsetX, float offsetY, float baseX, float baseY) {
        this.frameCount = frameCount;
        this.currentFrameIndex = currentFrameIndex;
        this.shimmerStep = shimmerStep;
        this.view = shimmerImageView2;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.baseX = baseX;
        this.baseY = baseY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.frameCount;
        Ref.IntRef frameIndex = this.currentFrameIndex;
        float f = this.shimmerStep;
        ShimmerImageView2 shimmerImageView2 = this.view;
        float f2 = this.offsetX;
        float f3 = this.offsetY;
        float f4 = this.baseX;
        float f5 = this.baseY;
        int i2 = ShimmerImageView2.zeroValue;
        // Despite its name this is a frame number, not a fraction: fraction 0.5 with frameCount 30
        // gives 15.
        int animatedFraction = (int) (valueAnimator.getAnimatedFraction() * ((float) i));
        // The wrapped index is used only to detect a change; the translation below uses the
        // unwrapped frame number.
        int i3 = animatedFraction % i;
        if (frameIndex.element != i3) {
            frameIndex.element = i3;
            // Example: step 2 at frame 10 gives progress 20; with offsetX 0, offsetY 1, baseX 0
            // and baseY 1, the matrix translates to (-20, 20).
            float f6 = f * ((float) animatedFraction);
            Matrix matrix = shimmerImageView2.shimmerMatrix;
            matrix.setTranslate(f2 - (f3 * f6), f4 + (f5 * f6));
            // postInvalidate may be called from any thread, unlike invalidate.
            shimmerImageView2.postInvalidate();
        }
    }
}
