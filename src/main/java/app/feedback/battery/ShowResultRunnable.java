/*
 * Shows the loading screen's result and schedules what follows. It sets the image state of
 * iv_loading_ok from getSuccessShown, writes message into tv_content, and posts a FinishRunnable
 * on that image to run 300 ms later. That runnable either finishes the activity and calls
 * onFinished, or calls dismissLoading. If iv_loading_ok is missing, nothing is posted, so neither
 * follow-up happens.
 */
package app.feedback.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import lightsail.vpn.free.proxy.unblock.R;

public final class ShowResultRunnable implements Runnable {
    public final LoadingFragment loadingFragment;
    public final String message;
    public final boolean finishActivity;
    public final Function0 onFinished;

    public ShowResultRunnable(LoadingFragment loadingFragment, String str, boolean finishActivity, Function0 onFinished) {
        this.loadingFragment = loadingFragment;
        this.message = str;
        this.finishActivity = finishActivity;
        this.onFinished = onFinished;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoadingFragment loadingFragment = this.loadingFragment;
        String str = this.message;
        boolean finishActivity = this.finishActivity;
        Function0 onFinished = this.onFinished;
        // 16842912 is android.R.attr.state_checked; a negative value means unchecked
        int[] iArr = {((loadingFragment.getSuccessShown() ? 1 : -1) * 16842912) | 0};
        View view = loadingFragment.M;
        ImageView imageView = (ImageView) (view == null ? null : view.findViewById(R.id.iv_loading_ok));
        if (imageView != null) {
            imageView.setImageState(iArr, true);
        }
        View view2 = loadingFragment.M;
        TextView textView = (TextView) (view2 == null ? null : view2.findViewById(R.id.tv_content));
        if (textView != null) {
            textView.setText(str);
        }
        View view3 = loadingFragment.M;
        ImageView imageView2 = (ImageView) (view3 == null ? null : view3.findViewById(R.id.iv_loading_ok));
        if (imageView2 != null) {
            imageView2.postDelayed(new FinishRunnable(finishActivity, loadingFragment, onFinished), 300L);
        }
    }
}
