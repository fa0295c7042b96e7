/*
 * Click handler in the no-ads dialog that starts ShareActivity, sets the dialog's adsLoaded flag
 * and then calls x0 on the dialog.
 */
package app.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.slider.ui.activity.ShareActivity;

public final class ShareClickListener3
implements View.OnClickListener {
    public final NoAdsDialogFragment owner;
    public final View view;

    public ShareClickListener3(NoAdsDialogFragment owner, View view) {

        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        NoAdsDialogFragment dialogFragment = owner;
        View rootView = view;
        Context context = dialogFragment.getContext();
        // Without a context the activity start is skipped, yet adsLoaded is still set below.
        if (context != null) {
            Intent intent = new Intent(rootView.getContext(), ShareActivity.class);
            context.startActivity(intent);
        }

        dialogFragment.adsLoaded = true;
        // x0 is called only while the fragment is added to its host.
        if (dialogFragment.isAdded()) {
            dialogFragment.x0();
        }

    }
}
