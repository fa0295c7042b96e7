/*
 * Drives a looping wheel animation on a FixingAnimationView from a ValueAnimator's progress. The
 * animated fraction is cut into frameCount discrete frames, and work is done only when the frame
 * index changes. Each new frame advances a step counter held in currentIndex, and every visual
 * comes from that counter rather than from the fraction: two rotations, a cross-fade between two
 * images, and a pulsing scale. lastFrameIndex and currentIndex are Ref holders shared with the
 * code that builds this listener, so their values persist across callbacks. Each image reference
 * is null-checked, so a missing view is skipped.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.lightsail.widget.FixingAnimationView;

import kotlin.jvm.internal.Ref;

public final class FixingRotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Number of frames the fraction is divided into; it is used as a modulus, so it must be
     * nonzero.
     */
    public final int frameCount;
    /**
     * Frame index seen on the previous update, used only to detect a frame change.
     */
    public final Ref.IntRef lastFrameIndex;
    public final FixingAnimationView animationView;
    /**
     * Step counter advanced once per new frame; it is never wrapped here, and each period below is
     * applied to it with a modulo.
     */
    public final Ref.IntRef currentIndex;
    /**
     * Steps for one full turn of wheelImage7.
     */
    public final int rotationPeriodA;
    /**
     * Steps for one full turn of wheelImage1 and wheelImage6.
     */
    public final int rotationPeriodB;
    /**
     * Steps in one cross-fade cycle of wheelImage4 and wheelImage5.
     */
    public final int alphaPeriod;
    /**
     * Steps in one scale pulse of wheelImage3.
     */
    public final int scalePeriod;

    public FixingRotationUpdater(int frameCount, Ref.IntRef lastFrameIndex, FixingAnimationView fixingAnimationView,
                                 Ref.IntRef currentIndex, int rotationPeriodA,
                                 int rotationPeriodB, int alphaPeriod, int scalePeriod) {
        this.frameCount = frameCount;
        this.lastFrameIndex = lastFrameIndex;
        this.animationView = fixingAnimationView;
        this.currentIndex = currentIndex;
        this.rotationPeriodA = rotationPeriodA;
        this.rotationPeriodB = rotationPeriodB;
        this.alphaPeriod = alphaPeriod;
        this.scalePeriod = scalePeriod;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.frameCount;
        Ref.IntRef lastIndex = this.lastFrameIndex;
        FixingAnimationView fixingAnimationView = this.animationView;
        Ref.IntRef indexRef = this.currentIndex;
        int i2 = this.rotationPeriodA;
        int i3 = this.rotationPeriodB;
        int i4 = this.alphaPeriod;
        int i5 = this.scalePeriod;
        int i6 = FixingAnimationView.startFrame;
        // Example: frameCount 60 and fraction 0.5 give frame 30; at fraction 1.0 the product is
        // 60, and the modulo wraps it to frame 0.
        int animatedFraction = (int) (valueAnimator.getAnimatedFraction() * ((float) i)) % i;
        // Skipping unchanged frames means the counter advances by at most one per frame, however
        // often the animator calls back.
        if (lastIndex.element != animatedFraction) {
            lastIndex.element = animatedFraction;
            int i7 = indexRef.element;
            ImageView imageView = fixingAnimationView.wheelImage7;
            if (imageView != null) {
                // Angle is step × 360 / period, wrapped below 360; with period 120, step 30 gives
                // 90 degrees.
                imageView.setRotation((((float) i7) * 360.0f / ((float) i2)) % 360.0f);
            }
            int i8 = indexRef.element;
            ImageView imageView2 = fixingAnimationView.wheelImage1;
            if (imageView2 != null) {
                imageView2.setRotation((((float) i8) * 360.0f / ((float) i3)) % 360.0f);
            }
            ImageView imageView3 = fixingAnimationView.wheelImage6;
            if (imageView3 != null) {
                // Same angle negated, so wheelImage6 turns opposite to wheelImage1 at the same
                // speed; Java's % keeps the sign, so the value lies in (-360, 0].
                imageView3.setRotation((-(((float) i8) * 360.0f / ((float) i3))) % 360.0f);
            }
            // The cycle is split into quarters by integer division, so with alphaPeriod 40 the
            // boundaries are 10, 20 and 30; alphaPeriod must be at least 4 so the quarter length
            // used as a divisor is nonzero.
            int i9 = indexRef.element % i4;
            int i10 = i4 / 4;
            int i11 = i4 / 2;
            int i12 = (i4 * 3) / 4;
            // First quarter: wheelImage4 fades in from 0 and grows from scale 1.0 toward 1.1 while
            // wheelImage5 is hidden; with quarter 10 and position 5, alpha is 0.5 and scale is
            // 1.05.
            if (i9 < i10) {
                ImageView imageView4 = fixingAnimationView.wheelImage4;
                if (imageView4 != null) {
                    imageView4.setAlpha(((float) i9) / ((float) i10));
                }
                ImageView imageView5 = fixingAnimationView.wheelImage4;
                if (imageView5 != null) {
                    imageView5.setScaleX((((float) i9) / ((float) i10) * 0.1f) + 1.0f);
                }
                ImageView imageView6 = fixingAnimationView.wheelImage4;
                if (imageView6 != null) {
                    imageView6.setScaleY(imageView6.getScaleX());
                }
                ImageView imageView7 = fixingAnimationView.wheelImage5;
                if (imageView7 != null) {
                    imageView7.setAlpha(0.0f);
                }
            } else if (i9 < i11) {
                ImageView imageView8 = fixingAnimationView.wheelImage4;
                if (imageView8 != null) {
                    imageView8.setAlpha(((float) (i11 - i9)) / ((float) i10));
                }
                ImageView imageView9 = fixingAnimationView.wheelImage4;
                if (imageView9 != null) {
                    imageView9.setScaleX(1.1f - ((1.0f - (((float) (i11 - i9)) / ((float) i10))) * 0.1f));
                }
                ImageView imageView10 = fixingAnimationView.wheelImage4;
                if (imageView10 != null) {
                    imageView10.setScaleY(imageView10.getScaleX());
                }
                ImageView imageView11 = fixingAnimationView.wheelImage5;
                if (imageView11 != null) {
                    imageView11.setAlpha(1.0f - (((float) (i11 - i9)) / ((float) i10)));
                }
                ImageView imageView12 = fixingAnimationView.wheelImage5;
                if (imageView12 != null) {
                    imageView12.setScaleX((1.0f - (((float) (i11 - i9)) / ((float) i10))) * 0.1f + 1.0f);
                }
                ImageView imageView13 = fixingAnimationView.wheelImage5;
                if (imageView13 != null) {
                    imageView13.setScaleY(imageView13.getScaleX());
                }
            } else if (i9 < i12) {
                ImageView imageView14 = fixingAnimationView.wheelImage4;
                if (imageView14 != null) {
                    imageView14.setAlpha(0.0f);
                }
                ImageView imageView15 = fixingAnimationView.wheelImage5;
                if (imageView15 != null) {
                    imageView15.setAlpha(((float) (i12 - i9)) / ((float) i10));
                }
                ImageView imageView16 = fixingAnimationView.wheelImage5;
                if (imageView16 != null) {
                    imageView16.setScaleX(1.1f - ((1.0f - (((float) (i12 - i9)) / ((float) i10))) * 0.1f));
                }
                ImageView imageView17 = fixingAnimationView.wheelImage5;
                if (imageView17 != null) {
                    imageView17.setScaleY(imageView17.getScaleX());
                }
            } else if (i9 < i4) {
                ImageView imageView18 = fixingAnimationView.wheelImage4;
                if (imageView18 != null) {
                    imageView18.setAlpha(0.0f);
                }
                ImageView imageView19 = fixingAnimationView.wheelImage5;
                if (imageView19 != null) {
                    imageView19.setAlpha(0.0f);
                }
            }
            // Pulse boundaries fall at sixths; with scalePeriod 60 they are 10, 30 and 50. Scale
            // holds at 1.0, rises linearly to 1.3 at the halfway point, falls back to 1.0 by five
            // sixths, then holds. At step 20 the scale is 1 + (10/20) × 0.3 = 1.15.
            int i14 = indexRef.element % i5;
            int i15 = i5 / 6;
            int i16 = i5 / 2;
            int i17 = (i5 * 5) / 6;
            if (i14 < i15) {
                ImageView imageView20 = fixingAnimationView.wheelImage3;
                if (imageView20 != null) {
                    imageView20.setScaleX(1.0f);
                }
                ImageView imageView21 = fixingAnimationView.wheelImage3;
                if (imageView21 != null) {
                    imageView21.setScaleY(1.0f);
                }
            } else if (i14 < i16) {
                ImageView imageView22 = fixingAnimationView.wheelImage3;
                if (imageView22 != null) {
                    imageView22.setScaleX((((float) (i14 - i15)) / ((float) (i16 - i15)) * 0.3f) + 1.0f);
                }
                ImageView imageView23 = fixingAnimationView.wheelImage3;
                if (imageView23 != null) {
                    imageView23.setScaleY(imageView23.getScaleX());
                }
            } else if (i14 < i17) {
                ImageView imageView24 = fixingAnimationView.wheelImage3;
                if (imageView24 != null) {
                    imageView24.setScaleX(1.3f - ((((float) (i14 - i16)) / ((float) (i17 - i16))) * 0.3f));
                }
                ImageView imageView25 = fixingAnimationView.wheelImage3;
                if (imageView25 != null) {
                    imageView25.setScaleY(imageView25.getScaleX());
                }
            } else if (i14 < i5) {
                ImageView imageView26 = fixingAnimationView.wheelImage3;
                if (imageView26 != null) {
                    imageView26.setScaleX(1.0f);
                }
                ImageView imageView27 = fixingAnimationView.wheelImage3;
                if (imageView27 != null) {
                    imageView27.setScaleY(1.0f);
                }
            }
            // The counter advances last, so every visual in one frame uses the same step.
            indexRef.element++;
        }
    }
}
