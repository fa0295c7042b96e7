/*
 * Pulses the alpha of the start view's ivDotDot during each run: a quick rise over the first
 * quarter of the animation, then a slow fall over the rest.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.lightsail.widget.StartView3;

public final class StartViewDotListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartView3 startView;

    public StartViewDotListener(StartView3 startView) {
        this.startView = startView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        StartView3 startView = this.startView;
        int newMode = StartView3.DEFAULT_STATE;
        e0.v.c.j.e(startView, "this$0");
        float fraction = animation.getAnimatedFraction();
        if (fraction < 0.25F) {
            // Rise: alpha goes from 0.3 to 1.0 as the fraction goes from 0 to 0.25; for example,
            // 0.125 gives 0.7 * 0.5 + 0.3 = 0.65.
            float fadeIn = 0.7F * (fraction * 4.0F) + 0.3F;
            ImageView dotView = startView.ivDotDot;
            if (dotView != null) {
                dotView.setAlpha(fadeIn);
            } else {
                e0.v.c.j.l("ivDotDot");
                throw null;
            }
        } else {
            // Fall: the remaining 0.75 of the run maps onto 0 to 1, so alpha drops from 1 to 0;
            // for example, fraction 0.625 gives 0.375 * 4 / 3 = 0.5, so alpha is 0.5.
            float fadeOut = (fraction - 0.25F) * 4.0F / (float)3;
            ImageView dotView =  startView.ivDotDot;
            if (dotView != null) {
                dotView.setAlpha(1.0F - fadeOut);
            } else {
                e0.v.c.j.l("ivDotDot");
                throw null;
            }
        }

    }
}
