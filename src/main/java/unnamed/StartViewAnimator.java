/*
 * Drives one pulse of StartView2's ring animation from a ValueAnimator. Each update maps the
 * animated fraction to one of 24 frames, and only a new frame changes the view's scale matrix and
 * alpha and posts a redraw. Up to pivot the ring holds its base scale and starting alpha; after
 * pivot both change linearly until the end of the run.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.miderex.lightsail.widget.StartView2;
import w0.e.b.b.d.n.f;
import kotlin.jvm.internal.Ref;

/**
 * Animation listener for StartView2. Mode 0 drives the ring matrix and inner ring alpha, and mode
 * 1 the middle ring. state must be a Ref.IntRef whose element holds the last frame drawn.
 */
public final class StartViewAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final float pivot;
    /**
     * baseScale is the resting scale, grown by up to 0.208 at fraction 1; maxOffset is the alpha
     * at rest, falling to 0 at fraction 1.
     */
    public final float baseScale;
    public final float maxOffset;
    public final Object state;
    public final Object view;

    public StartViewAnimator(int mode, float pivot, float baseScale, float maxOffset, Object state, Object view) {
        this.mode = mode;
        this.pivot = pivot;
        this.baseScale = baseScale;
        this.maxOffset = maxOffset;
        this.state = state;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator var1) {
        float fraction;
        int frame;
        Ref.IntRef frameHolder;
        StartView2 var6;
        Matrix var7_1;
        float progress;
        float scale;
        switch (this.mode) {
            case 0:
                f.a(var1, "valueAnimator");
                fraction = var1.getAnimatedFraction();
                // Truncation gives 24 buckets: fraction 0.5 gives frame 12, and fraction 1.0 gives
                // 24 % 24 = 0, the same index as the start.
                frame = (int) (24 * fraction) % 24;
                frameHolder = (Ref.IntRef) this.state;
                // Redraws only when the frame index changes.
                if (frameHolder.element != frame) {
                    frameHolder.element = frame;
                    var6 = (StartView2) this.view;
                    var6.spareFloat = 0.0F;
                    if (fraction <= pivot) {
                        var7_1 = var6.ringMatrix;
                        var7_1.setScale(baseScale, baseScale);
                        ((StartView2) this.view).innerRingAlpha = maxOffset;
                    } else {
                        // progress runs from 0 just after pivot to 1 at the end; with pivot 0.5
                        // and fraction 0.75, progress is 0.5, scale is baseScale + 0.104 and alpha
                        // is half of maxOffset.
                        progress = (fraction - pivot) / (1 - pivot);
                        scale = 0.208F * progress + baseScale;
                        var6.ringMatrix.setScale(scale, scale);
                        StartView2 startView = (StartView2) this.view;
                        startView.innerRingAlpha = maxOffset - progress * maxOffset;
                    }
                    ((StartView2) this.view).postInvalidate();
                }
                return;
            case 1:
                f.a(var1, "valueAnimator");
                fraction = var1.getAnimatedFraction();
                frame = (int) (24 * fraction) % 24;
                frameHolder = (Ref.IntRef) this.state;
                // Redraws only when the frame index changes.
                if (frameHolder.element != frame) {
                    frameHolder.element = frame;
                    // Mode 0 also resets spareFloat to 0 on each new frame; this mode leaves it
                    // unchanged.
                    if (fraction <= pivot) {
                        var7_1 = ((StartView2) this.view).middleRingMatrix;
                        var7_1.setScale(baseScale, baseScale);
                        ((StartView2) this.view).middleRingAlpha = maxOffset;
                    } else {
                        // Same mapping as mode 0, applied to the middle ring.
                        progress = (fraction - pivot) / (1 - pivot);
                        scale = 0.208F * progress + baseScale;
                        ((StartView2) this.view).middleRingMatrix.setScale(scale, scale);
                        var6 = (StartView2) this.view;
                        var6.middleRingAlpha = maxOffset - progress * maxOffset;
                    }
                    ((StartView2) this.view).postInvalidate();
                }
                return;
            default:
                throw null;
        }
    }
}
