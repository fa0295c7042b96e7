/*
 * Copies the invitation code shown in tv_invitation_code_content to the system clipboard when
 * clicked, then shows a short toast. The copy is skipped when there is no context or no clipboard
 * service, but the toast is still made.
 */
package app.feedback.battery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lightsail.vpn.free.proxy.unblock.R;

public final class CopyInvitationCodeListener implements View.OnClickListener {
    public final InviteFriendsFragment fragment;

    public CopyInvitationCodeListener(InviteFriendsFragment inviteFriendsFragment) {
        super();
        fragment = inviteFriendsFragment;
    }

    @Override
    public final void onClick(View view) {
        b0.n.b.v fragment = this.fragment;
        int defaultPosition = InviteFriendsFragment.DEFAULT_POSITION;
        e0.v.c.j.e(fragment, "this$0");
        View mView = fragment.M;
        // Serves first as the clip label and later as the toast text, replaced by
        // share_invitation_code_copied when a context is available.
        CharSequence charSequence = "";
        CharSequence content = ((TextView) (mView == null ? null
                : mView.findViewById(R.id.tv_invitation_code_content)))
                .getText();

        // The code text is read from the view at click time, so the clip holds whatever the view
        // shows at that moment.
        ClipData clipData = ClipData.newPlainText(charSequence, content);
        Context context = fragment.i();
        Object systemService;
        if (context == null) {
            systemService = null;
        } else {
            systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // instanceof is false for null, so a missing context and a service of an unexpected type
        // both end with no clipboard write.
        if (!(systemService instanceof ClipboardManager)) {
            systemService = null;
        }
        ClipboardManager clipboardManager = (ClipboardManager) systemService;
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        Context fragmentContext = fragment.i();
        Context context2 = fragment.i();
        if (context2 != null) {
            CharSequence text = context2.getText(R.string.share_invitation_code_copied);
            if (text != null) {
                charSequence = text;
            }
        }
        // The toast uses the context read just above, while its text comes from a separate lookup
        // of the same kind.
        Toast.makeText(fragmentContext, charSequence,
                Toast.LENGTH_SHORT)
                .show();
    }
}
