/*
 * Click handler for the accepted-invitation dialog's button. It dismisses the dialog, then opens
 * the enter-code screen when acceptedContent is null or empty, and the share screen otherwise.
 */
package app.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.miderex.lightsail.slider.ui.activity.EnterCodeActivity;
import com.miderex.lightsail.slider.ui.activity.ShareActivity;

public final class ShareOrEnterCodeListener implements View.OnClickListener {
    public final AcceptedInvitationFragment owner;
    /**
     * The view captured at construction. Only its context is used, as the source context of the
     * intents.
     */
    public final View view;

    public ShareOrEnterCodeListener(
        AcceptedInvitationFragment owner,
        View view
    ) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        AcceptedInvitationFragment fragment = this.owner;
        View rootView = this.view;
        // The dialog is dismissed before navigating, even when the fragment has no context and nothing is
        // started.
        fragment.dismiss();

        // 还没有接受邀请时去输入邀请码，否则去分享
        if (TextUtils.isEmpty(fragment.acceptedContent)) {
            Context context = fragment.getContext();
            if (context != null) {
                // The intent gets its context from the captured view, but it is started through
                // the fragment's context, which is checked for null because dismiss has already
                // run.
                context.startActivity(new Intent(rootView.getContext(), EnterCodeActivity.class));
            }
        } else {
            Context context = fragment.getContext();
            if (context != null) {
                context.startActivity(new Intent(rootView.getContext(), ShareActivity.class));
            }
        }
    }
}
