/*
 * Scrolls the start view's two textures and turns its meteor, driven by a ValueAnimator whose
 * fraction is cut into frameCount discrete frames. The Ref holders belong to whoever created them,
 * so lastFrameIndex, factor and currentFrame keep their values across frames and runs. Work
 * happens only when the frame index changes. Each change advances currentFrame, slides both
 * texture offsets left with wrap-around, and may cancel the animator or move the view to state 7
 * when texture 1 is back near zero.
 */
package app.widget.anim;

import android.animation.ValueAnimator;

import com.miderex.lightsail.widget.StartView3;
import kotlin.jvm.internal.Ref;

public final class StartViewFrameListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartView3 startView;
    public final int frameCount;
    public final Ref.IntRef lastFrameIndex;
    public final Ref.FloatRef factor;
    public final Ref.FloatRef currentFrame;
    public final long period;
    public final float xThreshold;
    public final float yThreshold;
    public final ValueAnimator animator;

    public StartViewFrameListener(StartView3 startView, int frameCount, Ref.IntRef lastFrameIndex, Ref.FloatRef factor, Ref.FloatRef currentFrame, long period, float xThreshold, float yThreshold, ValueAnimator animator) {
        this.startView = startView;
        this.frameCount = frameCount;
        this.lastFrameIndex = lastFrameIndex;
        this.factor = factor;
        this.currentFrame = currentFrame;
        this.period = period;
        this.xThreshold = xThreshold;
        this.yThreshold = yThreshold;
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final StartView3 startView = this.startView;
        final int frameCount = this.frameCount;
        final Ref.IntRef lastFrameIndex = this.lastFrameIndex;
        final Ref.FloatRef factor = this.factor;
        final Ref.FloatRef currentFrame = this.currentFrame;
        final long period = this.period;
        final float xThreshold = this.xThreshold;
        float yThreshold = this.yThreshold;
        final ValueAnimator animator = this.animator;
        int newMode = StartView3.DEFAULT_STATE;
        e0.v.c.j.e(startView, "this$0");
        e0.v.c.j.e(lastFrameIndex, "$lastFrameIndex");
        e0.v.c.j.e(factor, "$factor");
        e0.v.c.j.e(currentFrame, "$currentFrame");
        long time = System.currentTimeMillis() - startView.connectStartTime;
        // Once 2000 ms have passed since connectStartTime while in state 3, timeoutReached is set;
        // nothing here clears it.
        if (time >= 2000L && startView.state == 3) {
            startView.timeoutReached = true;
        }
        // frameCount must be positive, because % by zero throws. Fraction 1.0 would give
        // frameCount, and the modulo folds that back to 0; with frameCount 60, fraction 0.5 gives
        // frame 30.
        int frameIndex = (int) (animation.getAnimatedFraction() * frameCount);
        frameIndex = frameIndex % frameCount;
        int lastIndex = lastFrameIndex.element;
        if (lastIndex != frameIndex) {
            if (!startView.reversed) {
                // Speed per frame step is 3.1 when not reversed and 1.0 when reversed; rotation
                // and offset cap it at 2.5.
                factor.element = 3.1f;
            } else {
                factor.element = 1.0F;
            }

            // Frames stepped, with wrap-around: moving from frame 58 to frame 2 with frameCount 60
            // gives (2 + 60 - 58) % 60 = 4.
            int step = (frameIndex + frameCount - lastIndex) % frameCount;
            currentFrame.element = currentFrame.element + step * factor.element;
            float framePosition = currentFrame.element % (float)period;
            // The meteor turns back by at most 2.5 * 4 = 10 degrees per change, and the remainder
            // keeps its magnitude below 360.
            startView.meteorRotation = (startView.meteorRotation - Math.min(factor.element, 2.5F) * 4) % 360;
            lastFrameIndex.element = frameIndex;
            // Shift per change is texture1Width spread over xThreshold - 1 steps, times the capped
            // factor; for example, width 300, xThreshold 31 and factor 3.1 give 300 / 30 * 2.5 =
            // 25 px.
            float progressX = (float)startView.texture1Width / (xThreshold - 1);
            float offset = progressX * Math.min(factor.element, 2.5F);
            // Up to the threshold the texture only slides. Past it, a texture that has moved fully
            // off the left is first placed back on the right: texture 1 behind both widths,
            // texture 2 two texture-1 widths out.
            if (framePosition <= xThreshold) {
                startView.textureOffset1 -= offset;
            } else {
                if (startView.textureOffset1 <= -startView.texture1Width) {
                    startView.textureOffset1 = startView.texture1Width + startView.texture2Width;
                }
                startView.textureOffset1 -= offset;
            }

            if (framePosition <= yThreshold) {
                startView.textureOffset2 -= offset;
            } else {
                if (startView.textureOffset2 <= -startView.texture2Width) {
                    startView.textureOffset2 = 2 * startView.texture1Width;
                }
                startView.textureOffset2 -= offset;
            }

            // The snap window is two shifts wide. When not reversed and texture 1 is within 2 *
            // offset of zero, the textures are aligned at 0 and texture1Width, and the animator is
            // cancelled.
            if ((!startView.reversed && Math.abs(startView.textureOffset1) < 2 * offset)) {
                startView.textureOffset1 = 0.0F;
                startView.textureOffset2 = (float)startView.texture1Width;
                animator.cancel();
            } else if (startView.state == 3 && startView.timeoutReached) {
                boolean nearStart = Math.abs(startView.textureOffset1) < 2 * offset;
                if (nearStart) {
                    startView.progressAngle = 0.0F;
                    startView.textureOffset1 = 0.0F;
                    startView.textureOffset2 = (float)startView.texture1Width;
                    startView.transitionState(7);
                }
            }

            startView.invalidate();
        }
    }
}
