/*
 * Starts InvitationRulesActivity when the matching view in InviteFriendsFragment is clicked.
 */
package app.feedback.battery;

import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.activities.ui.activity.InvitationRulesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InvitationRulesClickListener implements View.OnClickListener {
    public final InviteFriendsFragment fragment;

    public InvitationRulesClickListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        InviteFriendsFragment this$0 = this.fragment;
        int defaultPosition = InviteFriendsFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The explicit intent is built against the context from i() and handed to v0() on the
        // fragment.
        this$0.v0(new Intent(this$0.i(), InvitationRulesActivity.class));
    }
}
