/*
 * Shows in the HomeFragment's activity description text how many ads-free days an invitation
 * reward has left. It uses one string for more than one day and another for exactly one day; zero
 * days leaves the text as it was.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.view.View;
import android.widget.TextView;

import com.miderex.lightsail.slider.model.InvitationInfo;
import lightsail.vpn.free.proxy.unblock.R;

public final class InvitationDaysObserver implements androidx.lifecycle.Observer {
    public final HomeFragment fragment;
    public InvitationDaysObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object obj) {
        InvitationInfo invitationInfo = (InvitationInfo) obj;
        Long avail = invitationInfo.getLeftOverAdsFreeDays();
        // the leftover time is in seconds; round up to whole days
        int days = (int) Math.ceil((avail == null ? 0L : avail.longValue()) / 86400.0);
        // A null leftover counts as 0 seconds. For example, 90000 seconds is about 1.04 days and
        // rounds up to 2, which takes this branch; exactly 86400 gives 1.
        boolean giveDays = days > 1;
        if (giveDays) {
            View root = fragment.getView();
            ((TextView) (root != null ? (TextView) root.findViewById(R.id.tv_home_activity_desc) : null)).setText(fragment.getString(R.string.invitation_awarded_leftover_ads_free_days, String.valueOf(days)));
        } else {
            // Day counts of 0 or below match neither check, so the text is not changed.
            boolean giveDay = days == 1;
            if (giveDay) {
                View root = fragment.getView();
                String daysStr = String.valueOf(days);
                ((TextView) (root != null ? (TextView) root.findViewById(R.id.tv_home_activity_desc) : null)).setText(fragment.getString(R.string.invitation_awarded_leftover_ads_free_day, daysStr));
            }
        }
    }
}
