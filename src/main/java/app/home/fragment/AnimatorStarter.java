/*
 * A Runnable that starts the wrapped ValueAnimator when it runs, so the start can be posted or
 * deferred instead of being called directly.
 */
package app.home.fragment;

import android.animation.ValueAnimator;

public final class AnimatorStarter implements Runnable {
    public final ValueAnimator animator;

    public AnimatorStarter(ValueAnimator valueAnimator) {
        this.animator = valueAnimator;
    }

    @Override
    public final void run() {
        ValueAnimator valueAnimator = this.animator;
        LuckyFragment luckyFragment = LuckyFragment.instance;
        valueAnimator.start();
    }
}
