/*
 * Starts two animators of a StartView3 back to back: textAnim2 first, then connecting2StopAnim. A
 * null field ends the run in an exception, and when only connecting2StopAnim is null, textAnim2
 * has already started.
 */
package app.widget.anim;

import android.animation.ValueAnimator;

import com.miderex.lightsail.widget.StartView3;

import e0.v.c.j;

public final class StartAnimationRunnable implements Runnable {

    public final StartView3 view;

    public StartAnimationRunnable(StartView3 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        StartView3 view = this.view;
        int defaultState = StartView3.DEFAULT_STATE;
        j.e(view, "this$0");

        ValueAnimator textAnim2 = view.textAnim2;
        if (textAnim2 == null) {
            j.l("textAnim2");
            throw null;
        }
        textAnim2.start();

        ValueAnimator connecting2StopAnim = view.connecting2StopAnim;
        if (connecting2StopAnim != null) {
            connecting2StopAnim.start();
        } else {
            j.l("connecting2StopAnim");
            throw null;
        }
    }
}
