/*
 * On click from InviteFriendsFragment, builds an explicit Intent for RewardedRecordActivity and
 * passes it to v0, the same step OpenRewardedRecordListener takes for EnterCodeFragment.
 */
package app.feedback.battery;

import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.activities.ui.activity.RewardedRecordActivity;

public final class RewardedRecordClickListener implements View.OnClickListener {
    public final InviteFriendsFragment fragment;

    public RewardedRecordClickListener(InviteFriendsFragment inviteFriendsFragment) {
        super();
        fragment = inviteFriendsFragment;
    }

    @Override
    public final void onClick(View view) {
        b0.n.b.v fragment = this.fragment;
        int defaultPosition = InviteFriendsFragment.DEFAULT_POSITION;
        e0.v.c.j.e(fragment, "this$0");
        fragment.v0(new Intent(fragment.i(), RewardedRecordActivity.class));
    }
}
