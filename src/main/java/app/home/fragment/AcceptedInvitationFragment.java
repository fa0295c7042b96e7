/*
 * Shows a cancelable dialog holding a message passed in the fragment arguments under
 * "accepted_content". onCreateView inflates fragment_accepted_invitation and keeps it in rootView.
 * onViewCreated then sets a ShareOrEnterCodeListener on tv_open_now, sets a DismissClickListener
 * on iv_close and puts the message into tv_no_ads_content. The b0 override sizes, dims and
 * configures the dialog window.
 */
package app.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lightsail.vpn.free.proxy.unblock.R;

public final class AcceptedInvitationFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = AcceptedInvitationFragment.class.getSimpleName();
    /**
     * Set from the "accepted_content" argument in onViewCreated; null when there are no arguments
     * or no such key.
     */
    public String acceptedContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_accepted_invitation, container, false);
        return rootView;
    }

    @Override
    public void b0() {
        Window window;
        Window window2;
        super.b0();
        Dialog dialog = this.l0;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // getDimension returns a float, and the int cast truncates it, so 300.6 px becomes
            // 300; a height of -1 is ViewGroup.LayoutParams.MATCH_PARENT.
            window.setLayout((int) k0().getResources().getDimension(R.dimen.dialog_width), -1);
        }
        Dialog dialog2 = this.l0;
        if (dialog2 != null && (window2 = dialog2.getWindow()) != null) {
            // Dim amount runs from 0 (no dimming) to 1 (fully dark), so 0.8 darkens the content
            // behind the dialog strongly.
            window2.setDimAmount(0.8f);
        }
        Dialog dialog3 = this.l0;
        if (dialog3 != null) {
            // setCancelable(true) lets the back key dismiss the dialog.
            dialog3.setCancelable(true);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View view2 = null;
        ((TextView) (M == null ? null : M.findViewById(R.id.tv_open_now))).setOnClickListener(new ShareOrEnterCodeListener(this, view));
        View view3 = M;
        if (view3 != null) {
            view2 = view3.findViewById(R.id.iv_close);
        }
        ((ImageView) view2).setOnClickListener(new DismissClickListener(this));
        Bundle bundle = getArguments();
        final String str = bundle == null ? null : bundle.getString("accepted_content");
        this.acceptedContent = str;
        // Without the argument, tv_no_ads_content keeps the text it was inflated with.
        if (str != null) {
            View view4 = M;
            ((TextView) (view4 != null ? view4.findViewById(R.id.tv_no_ads_content) : null)).setText(str);
        }
    }

    /**
     * Empty holder class; its DefaultConstructorMarker parameter is never read.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
