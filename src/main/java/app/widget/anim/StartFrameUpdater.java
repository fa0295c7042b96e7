/*
 * Steps the start animation of a StartView3. The animator's fraction is cut into frameCount
 * frames, and each new frame turns a rotating dots drawable, scrolls two textures and a planet
 * leftward, then redraws. A speed factor that depends on the phase of the fraction scales both the
 * accumulated frame count and the scroll step. lastFrameIndex, factor and currentFrame are Ref
 * holders shared with the code that creates this listener. When the view is not reversed, the
 * updater cancels its own animator once the first texture scrolls back near zero.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.widget.ImageView;

import com.miderex.lightsail.widget.StartView3;

import kotlin.jvm.internal.Ref;

public final class StartFrameUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int frameCount;
    public final Ref.IntRef lastFrameIndex;
    public final StartView3 startView;
    public final Ref.FloatRef factor;
    public final Ref.FloatRef currentFrame;
    public final float limitX;
    public final float limitY;
    public final float limitZ;
    public final ValueAnimator animator;

    public StartFrameUpdater(int frameCount, Ref.IntRef lastFrameIndex, StartView3 startView, Ref.FloatRef factor,
                             Ref.FloatRef currentFrame, float limitX, float limitY,
                             float limitZ, ValueAnimator animator) {
        this.frameCount = frameCount;
        this.lastFrameIndex = lastFrameIndex;
        this.startView = startView;
        this.factor = factor;
        this.currentFrame = currentFrame;
        this.limitX = limitX;
        this.limitY = limitY;
        this.limitZ = limitZ;
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.frameCount;
        Ref.IntRef lastIndex = this.lastFrameIndex;
        StartView3 startView3 = this.startView;
        Ref.FloatRef factorRef = this.factor;
        Ref.FloatRef frameRef = this.currentFrame;
        float f = this.limitX;
        float f2 = this.limitY;
        float f3 = this.limitZ;
        int i2 = StartView3.DEFAULT_STATE;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // At fraction 1.0 the frame index wraps to 0.
        int i3 = (int) (((float) i) * animatedFraction) % i;
        if (lastIndex.element != i3) {
            // Speed table: 1 below fraction 0.25, 2 up to 0.375, 1 up to 0.625, and 3.3 after
            // that; both branches assign the same values.
            if (!startView3.reversed) {
                if (animatedFraction < 0.25f) {
                    factorRef.element = 1.0f;
                } else if (animatedFraction < 0.375f) {
                    factorRef.element = 2.0f;
                } else if (animatedFraction < 0.625f) {
                    factorRef.element = 1.0f;
                } else {
                    factorRef.element = 3.3f;
                }
            } else if (animatedFraction < 0.25f) {
                factorRef.element = 1.0f;
            } else if (animatedFraction < 0.375f) {
                factorRef.element = 2.0f;
            } else if (animatedFraction < 0.625f) {
                factorRef.element = 1.0f;
            } else {
                factorRef.element = 3.3f;
            }
            // Frames elapsed since the last update, wrap-safe: with 60 frames, going from 58 to 2
            // gives (60 + 2 - 58) % 60 = 4, which at speed 3.3 adds 13.2.
            float nextFrame = frameRef.element + (factorRef.element * ((float) ((((i + i3) - lastIndex.element) % i))));
            frameRef.element = nextFrame;
            // position within the current cycle; the stored frame keeps growing
            float frame = nextFrame % (float) i;
            // The same speed table is recomputed for the dots rotation.
            float f4 = 3.3f;
            if (animatedFraction < 0.25f) {
                f4 = 1.0f;
            } else if (animatedFraction < 0.375f) {
                f4 = 2.0f;
            } else if (animatedFraction < 0.625f) {
                f4 = 1.0f;
            }
            ImageView imageView = startView3.ivDotDot;
            Drawable drawable = imageView.getDrawable();
            if (!(drawable instanceof RotateDrawable)) {
                drawable = null;
            }
            RotateDrawable rotateDrawable = (RotateDrawable) drawable;
            // RotateDrawable levels run from 0 to 10000 across the full angle range; each frame
            // adds 20 × speed, so 40 at speed 2, wrapping at 10000. With no RotateDrawable,
            // nothing is applied.
            int level = (((rotateDrawable != null ? rotateDrawable.getLevel() : 0) + ((int) (20.0f * f4))) % 10000);
            ImageView imageView2 = startView3.ivDotDot;
            Drawable drawable2 = imageView2.getDrawable();
            if (!(drawable2 instanceof RotateDrawable)) {
                drawable2 = null;
            }
            RotateDrawable rotateDrawable2 = (RotateDrawable) drawable2;
            if (rotateDrawable2 != null) {
                rotateDrawable2.setLevel(level);
            }
            lastIndex.element = i3;
            // Base shift per frame is texture1Width / (limitX - 1), so limitX must not be 1; a
            // width of 300 with limitX 31 gives 10px, and 20px at speed 2.
            float f5 = startView3.texture1Width / (f - 1.0f);
            float min = Math.min(factorRef.element, 4.0f) * f5;
            // Past limitX in the cycle, a first texture at or left of 0 jumps to texture1Width +
            // texture2Width and re-enters from the right.
            if (frame > f) {
                float f6 = startView3.textureOffset1;
                if (f6 <= 0.0f) {
                    f6 = ((float) startView3.texture1Width) + startView3.texture2Width;
                }
                startView3.textureOffset1 = f6;
            }
            startView3.textureOffset1 -= min;
            // Past limitY, a second texture at or beyond -texture1Width jumps to twice
            // texture1Width.
            if (frame > f2) {
                float f8 = startView3.textureOffset2;
                int i4 = startView3.texture1Width;
                if (f8 <= ((float) (-i4))) {
                    f8 = (float) (i4 * 2);
                }
                startView3.textureOffset2 = f8;
            }
            startView3.textureOffset2 -= min;
            // The planet wraps back to texture1Width only in the middle phase (fraction 0.375 to
            // 0.625), after it passes limitZ.
            if (frame > f3) {
                if (animatedFraction >= 0.375f && animatedFraction <= 0.625f) {
                    int i4 = startView3.texture1Width;
                    if (startView3.planetOffsetX < ((float) (-i4))) {
                        startView3.planetOffsetX = (float) i4;
                    }
                }
            }
            startView3.planetOffsetX -= min;
            // Within two steps of zero, the textures snap to their starting layout of 0 and
            // texture1Width, and the animator is cancelled, which also triggers its end listeners.
            if (!startView3.reversed && Math.abs(startView3.textureOffset1) < min * 2.0f) {
                startView3.textureOffset1 = 0.0f;
                startView3.textureOffset2 = (float) startView3.texture1Width;
                this.animator.cancel();
            }
            startView3.invalidate();
        }
    }
}
