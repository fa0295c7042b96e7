/*
 * Last step after a result is shown, posted 300 ms later by ShowResultRunnable. With
 * finishActivity set, it finishes the Activity returned by f() (skipping that when it is null) and
 * then calls onFinished. Otherwise it only calls dismissLoading, and onFinished never runs.
 */
package app.feedback.battery;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class FinishRunnable implements Runnable {
    public final boolean finishActivity;
    public final LoadingFragment loadingFragment;
    public final Function0 onFinished;

    public FinishRunnable(boolean finishActivity, LoadingFragment loadingFragment, Function0 onFinished) {
        this.finishActivity = finishActivity;
        this.loadingFragment = loadingFragment;
        this.onFinished = onFinished;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.finishActivity) {
            Activity activity = this.loadingFragment.f();
            if (activity != null) {
                activity.finish();
            }
            this.onFinished.invoke();
            return;
        }
        this.loadingFragment.dismissLoading();
    }
}
