/*
 * Click handler that opens the share flow from one of three fragments, chosen by mode. Each case
 * builds its Intent from host's Context but starts it through the fragment's Context or activity,
 * so host must be a View in every mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.home.ui.fragment.AcceptedInvitationFragment;
import app.home.ui.fragment.HomeFragment;
import app.home.ui.fragment.NoAdsFragment;
import com.miderex.lightsail.slider.ui.activity.EnterCodeActivity;
import com.miderex.lightsail.slider.ui.activity.ShareActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * view is an AcceptedInvitationFragment, HomeFragment or NoAdsFragment for modes 0, 1 and 2;
     * any other type throws ClassCastException on click.
     */
    public final Object view;
    public final Object host;

    @Override
    public final void onClick(View it) {
        int var4 = this.mode;
        String inviteText;
        Context var10000;
        Intent var10001;
        switch (var4) {
            case 0:
                ((AcceptedInvitationFragment) this.view).dismiss();
                // The content is read after dismiss(), from the dismissed fragment.
                inviteText = ((AcceptedInvitationFragment) this.view).getAcceptedContent();
                // TextUtils.isEmpty is true for both null and "", so missing content opens
                // EnterCodeActivity and any text opens ShareActivity.
                if (TextUtils.isEmpty(inviteText)) {
                    var10000 = ((AcceptedInvitationFragment) this.view).getContext();
                    // A null from getContext() starts nothing, but the dismiss() above has
                    // already run.
                    if (var10000 != null) {
                        var10001 = new Intent(((View) this.host).getContext(), EnterCodeActivity.class);
                        var10000.startActivity(var10001);
                    }
                } else {
                    var10000 = ((AcceptedInvitationFragment) this.view).getContext();
                    if (var10000 != null) {
                        var10001 = new Intent(((View) this.host).getContext(), ShareActivity.class);
                        var10000.startActivity(var10001);
                    }
                }
                return;
            case 1: {
                Activity activity = ((HomeFragment) this.view).f();
                // A null activity starts nothing and the click has no effect.
                if (activity != null) {
                    activity.startActivity(new Intent(((View) this.host).getContext(), ShareActivity.class));
                }
                return;
            }
            case 2:
                // Unlike mode 0, nothing is dismissed before the activity starts.
                var10000 = ((NoAdsFragment) this.view).getContext();
                if (var10000 != null) {
                    var10001 = new Intent(((View) this.host).getContext(), ShareActivity.class);
                    var10000.startActivity(var10001);
                }
                // isNoAdsShown is set even when no activity was started. onDialogStart runs only
                // once the dialog is non-null.
                NoAdsFragment fragment = (NoAdsFragment) this.view;
                fragment.setNoAdsShown(true);
                if (fragment.getDialog() != null) {
                    fragment.onDialogStart();
                }
                return;
            default:
                // Modes outside 0 to 2 throw a NullPointerException.
                throw null;
        }
    }

    public ShareClickListener(int mode, Object view, Object host) {
        this.mode = mode;
        this.view = view;
        this.host = host;
    }
}
