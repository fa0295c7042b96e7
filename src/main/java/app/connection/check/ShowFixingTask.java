/*
 * End action for the fixing spinner's grow-in and slide when fixing starts: it sets the spinner
 * VISIBLE (0) again once the animation ends.
 */
package app.connection.check;

import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;
import com.miderex.lightsail.widget.FixingAnimationView;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public final class ShowFixingTask implements Runnable {
    public final CheckConnectionActivity activity;

    public ShowFixingTask(CheckConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CheckConnectionActivity checkConnectionActivity = this.activity;
        j.e(checkConnectionActivity, "this$0");
        // Visibility is set at the end of the animation as well as before it, so the spinner ends
        // VISIBLE whatever changed its visibility during the animation.
        FixingAnimationView fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
        if (fixingAnimationView != null) {
            fixingAnimationView.setVisibility(0);
        }
    }
}
