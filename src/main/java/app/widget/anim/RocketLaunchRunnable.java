/*
 * Launches the rocket animation on a RatingRocketView. The arrow, three gradients and shadow are
 * made visible, then the arrow's maskTranslationY moves through thirteen evenly spaced offsets,
 * ending one view height plus 64dp above the start. Travel time is that distance divided by speed;
 * the gradients cover half the distance in half the time, with staggered starts. Other animators
 * fade values tied to the rocket, and the shadow widens and fades over a fixed 416 ms. The view
 * must be laid out, because its height is read directly.
 */
package app.widget.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.ads.CoroutineUtils;
import app.proxy.util.AppUtils;

import com.miderex.lightsail.widget.MaskImageView;
import com.miderex.lightsail.widget.RatingRocketView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class RocketLaunchRunnable implements Runnable {
    public final RatingRocketView rocket;
    /**
     * Pixels per millisecond, since the duration is distance divided by this value and is passed
     * to setDuration in ms; it must be positive.
     */
    public final float speed;

    public RocketLaunchRunnable(RatingRocketView ratingRocketView, float f) {
        this.rocket = ratingRocketView;
        this.speed = f;
    }

    @Override
    public final void run() {
        RatingRocketView ratingRocketView = this.rocket;
        float f = this.speed;
        // 0 is View.VISIBLE.
        ratingRocketView.arrowView.setVisibility(0);
        ratingRocketView.gradientView1.setVisibility(0);
        ratingRocketView.gradientView2.setVisibility(0);
        ratingRocketView.gradientView3.setVisibility(0);
        ratingRocketView.shadowView.setVisibility(0);
        // Indices 0 to 12 give thirteen keyframes and twelve equal intervals.
        Iterable indices = CollectionsKt.toList(RangesKt.until(0, 13));
        Collection arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(indices, 10));
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            float f2 = -((float) ratingRocketView.getHeight());
            AppUtils appUtils = AppUtils.INSTANCE;
            Context context = ratingRocketView.getContext();
            // Offset k is -(height + 64dp) × k / 12. If the height is 400px and 64dp converts to
            // 160px, each step is about -46.67px, and k = 12 reaches -560.
            arrayList.add(Float.valueOf((f2 - appUtils.dpToPx(context, 64.0f)) * ((float) ((Number) it.next()).intValue()) / 12.0f));
        }
        float[] maskOffsets = CollectionsKt.toFloatArray(arrayList);
        int height = ratingRocketView.getHeight();
        AppUtils appUtils2 = AppUtils.INSTANCE;
        Context context2 = ratingRocketView.getContext();
        // Example: 560px at 0.5 px/ms gives 1120 ms; any fraction of a millisecond is truncated.
        long durationMs = (long) ((((float) height) + appUtils2.dpToPx(context2, 64.0f)) / f);
        // ObjectAnimator finds a setMaskTranslationY setter on the target by reflection, and the
        // keyframes are spaced evenly in time under the accelerate-decelerate curve.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(ratingRocketView.arrowView, "maskTranslationY", Arrays.copyOf(maskOffsets, maskOffsets.length));
        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        ofFloat.setDuration(durationMs).start();
        // Halved offsets, so each gradient travels half the arrow's distance.
        ArrayList arrayList2 = new ArrayList(maskOffsets.length);
        for (float f4 : maskOffsets) {
            arrayList2.add(Float.valueOf(f4 / 2.0f));
        }
        float[] halfOffsets = CollectionsKt.toFloatArray(arrayList2);
        int i2 = 0;
        // i3 is a 1-based position, so the three gradients start after 207, 247 and 287 ms.
        for (Object obj : CollectionsKt.listOf(new MaskImageView[]{ratingRocketView.gradientView1, ratingRocketView.gradientView2, ratingRocketView.gradientView3})) {
            int i3 = i2 + 1;
            if (i2 >= 0) {
                MaskImageView maskImageView = (MaskImageView) obj;
                // Half the distance in half the time keeps the gradients at the arrow's speed.
                ObjectAnimator maskTranslationY = ObjectAnimator.ofFloat(maskImageView, "maskTranslationY", Arrays.copyOf(halfOffsets, halfOffsets.length)).setDuration(durationMs / 2);
                maskTranslationY.setStartDelay((((long) i3) * 40) + 167);
                maskTranslationY.start();
                i2 = i3;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // Eight keyframes give seven intervals: the value holds at 1.0 for the first three of
        // them, then falls to 0.
        ValueAnimator duration = ObjectAnimator.ofFloat(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 0.8f, 0.6f, 0.4f, 0.0f}).setDuration(durationMs / 2);
        duration.addUpdateListener(new RocketAlphaUpdater2(ratingRocketView));
        duration.start();
        // The shadow widens from 1.0 to 1.5 over 416 ms while the listener below fades its alpha
        // from 1 to 0 in 0.2 steps over the same time.
        ObjectAnimator.ofFloat(ratingRocketView.shadowView, "scaleX", new float[]{1.0f, 1.5f}).setDuration(416L).start();
        ValueAnimator duration2 = ObjectAnimator.ofFloat(new float[]{1.0f, 0.8f, 0.6f, 0.4f, 0.0f}).setDuration(416L);
        duration2.addUpdateListener(new RocketAlphaUpdater(ratingRocketView));
        duration2.start();
    }
}
