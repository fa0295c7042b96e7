/*
 * End action for the country/IP group's slide-out when fixing starts: once the group has moved a
 * full view_left width to the right, it is set GONE (8) so it stops taking layout space.
 */
package app.connection.check;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public final class HideCountryGroupTask implements Runnable {
    public final CheckConnectionActivity activity;

    public HideCountryGroupTask(CheckConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CheckConnectionActivity checkConnectionActivity = this.activity;
        j.e(checkConnectionActivity, "this$0");
        // The group is looked up again at run time instead of being captured, so if the view is
        // gone by then the task does nothing.
        ConstraintLayout cl_country_ip_group = (ConstraintLayout) checkConnectionActivity.findViewById(R.id.cl_country_ip_group);
        if (cl_country_ip_group != null) {
            cl_country_ip_group.setVisibility(8);
        }
    }
}
