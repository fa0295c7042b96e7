/*
 * LiveData Observer that writes InvitationInfo values into fragment text views, with kind choosing
 * the fragment type of target. Kind 0 shows the remaining ads-free days on a HomeFragment. Kind 1
 * fills in the invitee count, the awarded ads-free days and the invitation code on an
 * InviteFriendsFragment. Each onChanged looks its views up again through requireView, which throws
 * when the fragment has no view.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import ads.ViewIds;
import app.home.ui.fragment.HomeFragment;
import app.entercode.ui.InviteFriendsFragment;

import com.miderex.lightsail.slider.model.InvitationInfo;

import lightsail.vpn.free.proxy.unblock.R;

public final class InvitationInfoObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // A null leftover value is treated as 0.
                Long leftOverAdsFreeDays = ((InvitationInfo)value).getLeftOverAdsFreeDays();
                // rounded up to whole days of 86400 each
                int days = (int) Math.ceil((leftOverAdsFreeDays != null ? leftOverAdsFreeDays : 0L) / 86400.0D);
                // Example: 90000 / 86400 = 1.04, which rounds up to 2 and takes the plural string.
                // Exactly 86400 gives 1 and the singular string. A result of 0 or below leaves the
                // text as it was.
                if (days > 1) {
                    TextView descView = (TextView)((HomeFragment)this.target).requireView().findViewById(ViewIds.tv_home_activity_desc);
                    descView.setText((CharSequence)((HomeFragment)this.target).getString(R.string.invitation_awarded_leftover_ads_free_days, new Object[]{String.valueOf(days)}));
                } else if (days == 1) {
                    TextView descView = (TextView)((HomeFragment)this.target).requireView().findViewById(ViewIds.tv_home_activity_desc);
                    descView.setText((CharSequence)((HomeFragment)this.target).getString(R.string.invitation_awarded_leftover_ads_free_day, new Object[]{String.valueOf(days)}));
                }
                break;
            case 1:
                InvitationInfo info = (InvitationInfo)value;
                TextView textView = (TextView)((InviteFriendsFragment)this.target).requireView().findViewById(ViewIds.tv_invitation_count);
                // All three views are set selected. TextView uses the selected state to run a
                // marquee when the layout sets ellipsize to marquee.
                textView.setSelected(true);
                textView = (TextView)((InviteFriendsFragment)this.target).requireView().findViewById(ViewIds.tv_invitation_no_ads_days);
                textView.setSelected(true);
                textView = (TextView)((InviteFriendsFragment)this.target).requireView().findViewById(ViewIds.tv_invitation_code_content);
                textView.setSelected(true);
                textView = (TextView)((InviteFriendsFragment)this.target).requireView().findViewById(ViewIds.tv_invitation_count);
                // getContext is null once the fragment is detached. The text then becomes null,
                // which clears the view rather than failing.
                Context context = ((InviteFriendsFragment)this.target).getContext();
                String text;
                if (context != null) {
                    text = context.getString(R.string.invitation_invitees_count, new Object[]{String.valueOf(info.getInvitees())});
                } else {
                    text = null;
                }

                textView.setText((CharSequence)text);
                textView = (TextView)((InviteFriendsFragment)this.target).requireView().findViewById(ViewIds.tv_invitation_no_ads_days);
                text = null;
                context = ((InviteFriendsFragment)this.target).getContext();
                if (context != null) {
                    text = context.getString(R.string.invitation_awarded_ads_free_days, new Object[]{String.valueOf(info.getRewardAdsFreeDays())});
                }

                textView.setText((CharSequence)text);
                textView = (TextView)((InviteFriendsFragment)this.target).requireView().findViewById(ViewIds.tv_invitation_code_content);
                // The invitation code is shown as returned, with no formatting.
                textView.setText((CharSequence)info.getInvitationCode());
                break;
            default:
                throw null;
        }
    }

    /**
     * kind 0 expects a HomeFragment target and kind 1 an InviteFriendsFragment, matching the casts
     * in onChanged.
     */
    public InvitationInfoObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
