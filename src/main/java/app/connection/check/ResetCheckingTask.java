/*
 * End action for the checking spinner's 300 ms fade-out after a check result: it puts alpha and
 * scale back to 1 and sets the spinner GONE (8).
 */
package app.connection.check;

import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;
import com.miderex.lightsail.widget.CheckingAnimationView;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public final class ResetCheckingTask implements Runnable {
    public final CheckConnectionActivity activity;

    public ResetCheckingTask(CheckConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CheckConnectionActivity checkConnectionActivity = this.activity;
        j.e(checkConnectionActivity, "this$0");
        // The reset is needed because the next checking state only sets the spinner VISIBLE and
        // starts its spin; without it the spinner would come back at alpha 0 and 70% size and stay
        // invisible.
        CheckingAnimationView iv_check_connection_animation = (CheckingAnimationView) checkConnectionActivity.findViewById(R.id.iv_check_connection_animation);
        if (iv_check_connection_animation != null) {
            iv_check_connection_animation.setAlpha(1.0f);
        }
        iv_check_connection_animation = (CheckingAnimationView) checkConnectionActivity.findViewById(R.id.iv_check_connection_animation);
        if (iv_check_connection_animation != null) {
            iv_check_connection_animation.setScaleX(1.0f);
        }
        iv_check_connection_animation = (CheckingAnimationView) checkConnectionActivity.findViewById(R.id.iv_check_connection_animation);
        if (iv_check_connection_animation != null) {
            iv_check_connection_animation.setScaleY(1.0f);
        }
        iv_check_connection_animation = (CheckingAnimationView) checkConnectionActivity.findViewById(R.id.iv_check_connection_animation);
        if (iv_check_connection_animation != null) {
            iv_check_connection_animation.setVisibility(8);
        }
    }
}
