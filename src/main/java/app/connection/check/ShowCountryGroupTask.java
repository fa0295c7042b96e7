/*
 * End action for the country/IP group's slide back after a fix result: it sets the group VISIBLE
 * (0) once the slide finishes, so it ends shown.
 */
package app.connection.check;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public final class ShowCountryGroupTask implements Runnable {
    public final CheckConnectionActivity activity;

    public ShowCountryGroupTask(CheckConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CheckConnectionActivity checkConnectionActivity = this.activity;
        j.e(checkConnectionActivity, "this$0");
        // The group is looked up when the task runs, not when it is created, so if the view is
        // missing by then nothing happens.
        ConstraintLayout cl_country_ip_group = (ConstraintLayout) checkConnectionActivity.findViewById(R.id.cl_country_ip_group);
        if (cl_country_ip_group != null) {
            cl_country_ip_group.setVisibility(0);
        }
    }
}
