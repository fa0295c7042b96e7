/*
 * Click handler that finishes the InvitationRulesActivity it holds, closing that screen on any
 * click. The listener keeps a strong reference to that activity for as long as it is attached.
 */
package app.core.rewarded.ui.listener;

import android.app.Activity;
import android.view.View;

import com.miderex.lightsail.activities.ui.activity.InvitationRulesActivity;

import e0.v.c.j;

public final class InvitationRulesCloseListener implements View.OnClickListener {
    public final InvitationRulesActivity activity;

    public InvitationRulesCloseListener(InvitationRulesActivity invitationRulesActivity) {
        this.activity = invitationRulesActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity2 = this.activity;
        int i = InvitationRulesActivity.DEFAULT_FLAG;
        j.e(activity2, "this$0");
        activity2.finish();
    }
}
