/*
 * Dialog that offers to open the app's notification settings. M inflates
 * fragment_turn_on_notification, and b0 sizes the window, dims what lies behind it and makes it
 * cancelable. d0 connects tv_open_now to NotificationSettingsClickListener and iv_close to
 * DismissClickListener2. TAG holds the class's simple name.
 */
package app.feedback.battery;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseDialogFragment;

import lightsail.vpn.free.proxy.unblock.R;

public final class TurnOnNotificationDialog extends BaseDialogFragment {
    /**
     * Set to the class's simple name in the static block.
     */
    public static final String TAG;

    public TurnOnNotificationDialog() {
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        e0.v.c.j.e(inflater, "inflater");
        // rootView is cleared first, so the null check below always passes and each call inflates
        // a new view.
        rootView = null;
        if (rootView == null) {
            rootView =
                    inflater.inflate(R.layout.fragment_turn_on_notification, container, false);
        }
        return rootView;
    }

    @Override
    public void b0() {
        super.b0();
        /* Width from R.dimen.dialog_width, full height */
        Dialog dialog = l0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // getDimension returns pixels as a float, and the cast truncates it, so 311.5
                // becomes 311; the height fills the parent.
                int width = (int) k0().getResources().getDimension(R.dimen.dialog_width);
                window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        dialog = l0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The dim amount ranges from 0, no dimming, to 1, fully opaque; 0.8 darkens the
                // content behind the dialog heavily.
                window.setDimAmount(0.8f);
            }
        }
        dialog = l0;
        if (dialog != null) {
            // Cancelable lets the back key cancel the dialog.
            dialog.setCancelable(true);
        }
    }

    @Override
    public void d0(View view, Bundle savedInstanceState) {
        e0.v.c.j.e(view, "view");
        super.d0(view, savedInstanceState);
        View mView;
        // Each lookup reads the M field again; the two listeners are given this dialog so they can
        // dismiss it.
        mView = M;
        ((TextView) (mView == null ? null : mView.findViewById(R.id.tv_open_now)))
                .setOnClickListener(new NotificationSettingsClickListener(this));
        mView = M;
        ((ImageView) (mView == null ? null : mView.findViewById(R.id.iv_close)))
                .setOnClickListener(new DismissClickListener2(this));
    }

    public static final TurnOnNotificationDialog companion = null;

    static {
        String simpleName = TurnOnNotificationDialog.class.getSimpleName();
        e0.v.c.j.d(simpleName, "TurnOnNotificationFragment::class.java.simpleName");
        TAG = simpleName;
    }
}
