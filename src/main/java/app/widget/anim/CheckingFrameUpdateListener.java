/*
 * Drives the wheels of a checking animation frame by frame from a ValueAnimator. The animated
 * fraction is mapped to one of frameCount frames. Only when that frame differs from the last one
 * seen does the listener advance the shared counter currentIndex, and that counter sets every
 * wheel. wheel4 fades in and out over cycle frames, wheels 5 and 3 turn clockwise and wheel 1
 * counter-clockwise over rotationPeriod frames, and wheels 6 and 7 pulse in turn over scalePeriod
 * frames. Both IntRef holders are shared with the creator, so their state persists between
 * callbacks.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.lightsail.widget.CheckingAnimationView;

import e0.v.c.j;
import kotlin.jvm.internal.Ref;

public final class CheckingFrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Frames per animator pass. It must not be 0, because it is used as a modulo divisor.
     */
    public final int frameCount;
    public final Ref.IntRef lastFrameIndex;
    public final CheckingAnimationView view;
    /**
     * Running frame counter, incremented once per new frame and never reset here; all wheel phases
     * derive from it.
     */
    public final Ref.IntRef currentIndex;
    /**
     * Frames per wheel4 fade cycle. A value of 0 throws on the modulo, and 1 makes half zero, so
     * the alpha divides by zero.
     */
    public final int cycle;
    public final int rotationPeriod;
    public final int scalePeriod;

    public CheckingFrameUpdateListener(int frameCount, Ref.IntRef lastFrameIndex, CheckingAnimationView view, Ref.IntRef currentIndex, int cycle, int rotationPeriod, int scalePeriod) {
        this.frameCount = frameCount;
        this.lastFrameIndex = lastFrameIndex;
        this.view = view;
        this.currentIndex = currentIndex;
        this.cycle = cycle;
        this.rotationPeriod = rotationPeriod;
        this.scalePeriod = scalePeriod;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int frameCount = this.frameCount;
        Ref.IntRef lastFrameIndex = this.lastFrameIndex;
        CheckingAnimationView view = this.view;
        Ref.IntRef currentIndex = this.currentIndex;
        int cycle = this.cycle;
        int rotationPeriod = this.rotationPeriod;
        int scalePeriod = this.scalePeriod;
        int wheelNone = CheckingAnimationView.WHEEL_NONE;

        j.e(lastFrameIndex, "$lastFrameIndex");
        j.e(view, "this$0");
        j.e(currentIndex, "$currentIndex");
        // Example: frameCount 30 and fraction 0.5 give frame 15. Fraction 1.0 gives 30 % 30 = 0,
        // which wraps to the first frame.
        int frame = ((int) (animator.getAnimatedFraction() * frameCount)) % frameCount;
        // Views are only updated when the animator reaches a new frame
        if (lastFrameIndex.element != frame) {
            lastFrameIndex.element = frame;
            int current = currentIndex.element;
            int half = cycle / 2;
            // Example: cycle 20 gives half 10. A counter of 25 gives phase 5 and alpha 0.5 while
            // fading in, and phase 15 gives (20-15)/10 = 0.5 while fading out.
            int phase = current % cycle;
            ImageView wheel4View = view.wheel4View;
            if (wheel4View != null) {
                // Fades in during the first half of the cycle and out during the second
                wheel4View.setAlpha((phase < half ? (float) phase : (float) (cycle - phase)) / ((float) half));
            }
            int currentFrame = currentIndex.element;
            ImageView wheel5View = view.wheel5View;
            if (wheel5View != null) {
                // Example: rotationPeriod 60 at counter 15 gives 90 degrees. The modulo keeps the
                // angle below 360.
                wheel5View.setRotation(((float) currentFrame) * 360.0f / ((float) rotationPeriod) % ((float) 360));
            }
            ImageView wheel3View = view.wheel3View;
            if (wheel3View != null) {
                wheel3View.setRotation(((float) currentFrame) * 360.0f / ((float) rotationPeriod) % ((float) 360));
            }
            ImageView wheel1View = view.wheel1View;
            if (wheel1View != null) {
                // The negated angle turns the other way. Java's % keeps the sign, so this angle
                // lies between -360 and 0.
                wheel1View.setRotation((-((float) currentFrame) * 360.0f / ((float) rotationPeriod)) % ((float) 360));
            }
            // Pulse order: in the first quarter, wheel6 fades in and grows from scale 1.0 to 1.1
            // while wheel7 is hidden. In the second, wheel6 fades out and shrinks while wheel7
            // fades in and grows. In the third, wheel7 fades out and shrinks while wheel6 is
            // hidden. In the last quarter both are hidden.
            int scaleFrame = currentIndex.element % scalePeriod;
            // Example: scalePeriod 40 gives quarter 10, halfScale 20 and threeQuarters 30. Frame
            // 15 falls in the second quarter, where wheel6 has alpha (20-15)/10 = 0.5 and scale
            // 1.05. With scalePeriod under 4, quarter is 0 and the ratios divide by zero.
            int quarter = scalePeriod / 4;
            int halfScale = scalePeriod / 2;
            int threeQuarters = (scalePeriod * 3) / 4;
            if (scaleFrame < quarter) {
                ImageView wheel6View = view.wheel6View;
                if (wheel6View != null) {
                    wheel6View.setAlpha(((float) scaleFrame) / ((float) quarter));
                }
                ImageView wheel6View1 = view.wheel6View;
                if (wheel6View1 != null) {
                    wheel6View1.setScaleX(1.0f + (0.1f * (((float) scaleFrame) / ((float) quarter))));
                }
                ImageView wheel6View2 = view.wheel6View;
                if (wheel6View2 != null) {
                    // Y copies X, so the scaling stays uniform.
                    wheel6View2.setScaleY(wheel6View2.getScaleX());
                }
                ImageView wheel7View = view.wheel7View;
                if (wheel7View != null) {
                    wheel7View.setAlpha(0.0f);
                }
            } else if (scaleFrame < halfScale) {
                ImageView wheel6View = view.wheel6View;
                if (wheel6View != null) {
                    wheel6View.setAlpha(((float) (halfScale - scaleFrame)) / ((float) quarter));
                }
                ImageView wheel6View1 = view.wheel6View;
                if (wheel6View1 != null) {
                    wheel6View1.setScaleX(1.1f - (0.1f * (1.0f - (((float) (halfScale - scaleFrame)) / ((float) quarter)))));
                }
                ImageView wheel6View2 = view.wheel6View;
                if (wheel6View2 != null) {
                    wheel6View2.setScaleY(wheel6View2.getScaleX());
                }
                ImageView wheel7View = view.wheel7View;
                if (wheel7View != null) {
                    wheel7View.setAlpha(1.0f - (((float) (halfScale - scaleFrame)) / ((float) quarter)));
                }
                ImageView wheel7View1 = view.wheel7View;
                if (wheel7View1 != null) {
                    wheel7View1.setScaleX(1.0f + (0.1f * (1.0f - (((float) (halfScale - scaleFrame)) / ((float) quarter)))));
                }
                ImageView wheel7View2 = view.wheel7View;
                if (wheel7View2 != null) {
                    wheel7View2.setScaleY(wheel7View2.getScaleX());
                }
            } else if (scaleFrame < threeQuarters) {
                ImageView wheel6View = view.wheel6View;
                if (wheel6View != null) {
                    wheel6View.setAlpha(0.0f);
                }
                ImageView wheel7View = view.wheel7View;
                if (wheel7View != null) {
                    wheel7View.setAlpha(((float) (threeQuarters - scaleFrame)) / ((float) quarter));
                }
                ImageView wheel7View1 = view.wheel7View;
                if (wheel7View1 != null) {
                    wheel7View1.setScaleX(1.1f - (0.1f * (1.0f - (((float) (threeQuarters - scaleFrame)) / ((float) quarter)))));
                }
                ImageView wheel7View2 = view.wheel7View;
                if (wheel7View2 != null) {
                    wheel7View2.setScaleY(wheel7View2.getScaleX());
                }
            } else if (scaleFrame < scalePeriod) {
                ImageView wheel6View = view.wheel6View;
                if (wheel6View != null) {
                    wheel6View.setAlpha(0.0f);
                }
                ImageView wheel7View = view.wheel7View;
                if (wheel7View != null) {
                    wheel7View.setAlpha(0.0f);
                }
            }
            // The counter advances only on a new frame, so the wheels step at the rate frames
            // change, not at the callback rate.
            currentIndex.element++;
        }
    }
}
