/*
 * Fills the invitation panel of InviteFriendsFragment from each new InvitationInfo. The invitee
 * count and the reward ad-free days are formatted into string resources, and the invitation code
 * is shown as it is. The three text views are set to the selected state before any text is
 * written.
 */
package app.feedback.battery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderex.lightsail.slider.model.InvitationInfo;

import lightsail.vpn.free.proxy.unblock.R;
import androidx.lifecycle.Observer;

public final class InvitationInfoObserver implements Observer {
    public final InviteFriendsFragment fragment;

    public InvitationInfoObserver(InviteFriendsFragment inviteFriendsFragment) {
        super();
        fragment = inviteFriendsFragment;
    }

    @Override
    public final void onChanged(Object invitationInfo) {
        b0.n.b.v fragment = this.fragment;
        InvitationInfo invitationInfo1 = (InvitationInfo) invitationInfo;
        int defaultPosition = InviteFriendsFragment.DEFAULT_POSITION;
        e0.v.c.j.e(fragment, "this$0");
        // setSelected(true) puts each TextView in the selected state, which a marquee ellipsize
        // needs before it will scroll long text.
        View mView = fragment.M;
        ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_invitation_count))).setSelected(true);

        mView = fragment.M;
        ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_invitation_no_ads_days))).setSelected(true);

        mView = fragment.M;
        ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_invitation_code_content))).setSelected(true);

        mView = fragment.M;
        TextView invitationCountTextView = (TextView) (mView == null ? null : mView.findViewById(R.id.tv_invitation_count));
        Context context = fragment.i();
        // The count is turned into a String before formatting, so 3 invitees passes "3" to the
        // placeholder; with no context the label is set to null.
        invitationCountTextView.setText(context == null ? null : context.getString(R.string.invitation_invitees_count, String.valueOf(invitationInfo1.getInvitees())));

        mView = fragment.M;
        TextView invitationNoAdsDaysTextView = (TextView) (mView == null ? null : mView.findViewById(R.id.tv_invitation_no_ads_days));
        context = fragment.i();
        // Same pattern for the ad-free days: a reward of 7 days passes "7"; with no context the
        // label is set to null.
        invitationNoAdsDaysTextView.setText(context == null ? null : context.getString(R.string.invitation_awarded_ads_free_days, String.valueOf(invitationInfo1.getRewardAdsFreeDays())));

        mView = fragment.M;
        ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_invitation_code_content))).setText(invitationInfo1.getInvitationCode());
    }
}
