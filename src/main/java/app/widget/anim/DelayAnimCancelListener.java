/*
 * On each frame of the delayed text animator of a StartView3, asks the view's listener whether a
 * connection is in progress. If one is, it stops the delay animator and starts the main text
 * animation in its place.
 */
package app.widget.anim;

import android.animation.ValueAnimator;

import app.home.fragment.HomeFragment.StartViewCallback;

import com.miderex.lightsail.widget.StartView3;

public final class DelayAnimCancelListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartView3 startView;

    public DelayAnimCancelListener(StartView3 startView3) {
        this.startView = startView3;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        StartView3 startView3 = this.startView;
        int i = StartView3.DEFAULT_STATE;
        e0.v.c.j.e(startView3, "this$0");
        StartView3.StartViewListener startViewListener = startView3.listener;
        // The listener is cast to HomeFragment.StartViewCallback, so any other listener type fails
        // here with a ClassCastException. The return stops the second check from cancelling the
        // animator again.
        if (startViewListener != null && ((StartViewCallback) startViewListener).isConnecting()) {
            startView3.delayTextAnim.cancel();
            startView3.textAnim.start();
            return;
        }
        // When this is reached, a listener that exists is not connecting. In effect, only a
        // missing listener cancels the delay animator. A listener that is not connecting leaves
        // both animators running.
        StartView3.StartViewListener startViewListener2 = startView3.listener;
        if (startViewListener2 == null || ((StartViewCallback) startViewListener2).isConnecting()) {
            startView3.delayTextAnim.cancel();
        }
    }
}
