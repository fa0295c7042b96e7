/*
 * Sends the boosting status text to the layout's listener on each animation frame. The animated
 * value is parsed as a float. When the app language is "en" and the value lies from 0 to 160, the
 * listener gets j.j of the boosting string and "."; in every other case it gets the plain boosting
 * string. Nothing is sent while the layout has no listener.
 */
package app.widget.anim;

import android.animation.ValueAnimator;

import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.widget.BoostAnimLayout;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public final class BoostAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BoostAnimLayout boostLayout;

    public BoostAnimUpdateListener(BoostAnimLayout boostLayout) {
        this.boostLayout = boostLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        BoostAnimLayout boostLayout = this.boostLayout;
        int idleState = BoostAnimLayout.IDLE_STATE;

        j.e(boostLayout, "this$0");
        // Parsing the toString form accepts any numeric animated value, so an Integer 80 gives
        // 80.0. A value whose text is not a number throws NumberFormatException.
        float parseFloat = Float.parseFloat(animator.getAnimatedValue().toString());
        AppApplication.Companion companion = AppApplication.Companion;
        // Only English text gets a trailing dot during the first part of the animation
        if (j.a(AppApplication.language, "en")) {
            // Both ends of the range are inclusive. Example: 160.0 takes this branch, and 160.5
            // takes the plain branch.
            if ((0.0f <= parseFloat && parseFloat <= 160.0f ? 1 : 0) != 0) {
                // The listener is read again on every frame, so a listener set during the
                // animation receives the next update.
                BoostAnimLayout.BoostAnimListener listener = boostLayout.listener;
                if (listener != null) {
                    listener.onStatusChanged(
                        j.j(boostLayout.getContext().getResources().getString(R.string.boosting), "."));
                }
            } else {
                BoostAnimLayout.BoostAnimListener listener = boostLayout.listener;
                if (listener != null) {
                    String string = boostLayout.getContext().getResources().getString(R.string.boosting);
                    j.d(string, "context.resources.getString(R.string.boosting)");
                    listener.onStatusChanged(string);
                }
            }
        } else {
            // Other languages always receive the plain string, whatever the value.
            BoostAnimLayout.BoostAnimListener listener = boostLayout.listener;
            if (listener != null) {
                String string = boostLayout.getContext().getResources().getString(R.string.boosting);
                j.d(string, "context.resources.getString(R.string.boosting)");
                listener.onStatusChanged(string);
            }
        }
    }
}
