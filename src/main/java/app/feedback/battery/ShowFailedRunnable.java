/*
 * Shows the loading screen's failure state: it reveals iv_loading_failed, starts a 600 ms pulse on
 * it, and writes message into tv_content. FailureScaleListener applies each pulse frame as the
 * icon's scale. LoadingAnimatorListener calls dismissLoading when the pulse ends, provided
 * successView is set. Both listeners are attached before start, so no frame or end event is
 * missed.
 */
package app.feedback.battery;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public final class ShowFailedRunnable implements Runnable {
    public final LoadingFragment loadingFragment;
    public final String message;

    public ShowFailedRunnable(LoadingFragment loadingFragment, String str) {
        this.loadingFragment = loadingFragment;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoadingFragment loadingFragment = this.loadingFragment;
        String str = this.message;
        View view = loadingFragment.M;
        ImageView imageView = (ImageView) (view == null ? null : view.findViewById(R.id.iv_loading_failed));
        if (imageView != null) {
            imageView.setVisibility(0);
        }
        // With three evenly spaced values over 600 ms, the scale peaks at 1.2 at the 300 ms
        // midpoint and returns to 1.0 at the end.
        ValueAnimator animator = ObjectAnimator.ofFloat(new float[]{1.0f, 1.2f, 1.0f}).setDuration(600L);
        animator.addUpdateListener(new FailureScaleListener(loadingFragment));
        j.d(animator, "animator");
        animator.addListener(new LoadingAnimatorListener(loadingFragment));
        animator.start();
        View view2 = loadingFragment.M;
        TextView textView = (TextView) (view2 == null ? null : view2.findViewById(R.id.tv_content));
        if (textView != null) {
            textView.setText(str);
        }
    }
}
