/*
 * End action for the result icon's fade-out when fixing starts: it puts alpha and scale back to 1
 * and then sets the icon GONE.
 */
package app.connection.check;

import androidx.appcompat.widget.AppCompatImageView;

import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public final class HideResultTask implements Runnable {
    public final CheckConnectionActivity activity;

    public HideResultTask(CheckConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CheckConnectionActivity checkConnectionActivity = this.activity;
        j.e(checkConnectionActivity, "this$0");
        // Alpha and scale are restored before hiding so the icon is not left invisible at 70%
        // size; a later fix result still sets its own start values and VISIBLE before animating it
        // in.
        AppCompatImageView resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
        if (resultView != null) {
            resultView.setAlpha(1.0f);
        }
        resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
        if (resultView != null) {
            resultView.setScaleX(1.0f);
        }
        resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
        if (resultView != null) {
            resultView.setScaleY(1.0f);
        }
        resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
        if (resultView != null) {
            resultView.setVisibility(8);
        }
    }
}
