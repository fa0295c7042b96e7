/*
 * Dialog fragment that shows the fragment_policy layout in a fixed-width, full-height, dimmed
 * window that cannot be cancelled, and wires the tv_finish text to a CloseClickListener.
 */
package app.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ui.BaseDialogFragment;
import lightsail.vpn.free.proxy.unblock.R;

public final class PolicyDialogFragment extends BaseDialogFragment {
    public static final PolicyDialogFragment Companion = null;

    static {
        String simpleName = PolicyDialogFragment.class.getSimpleName();
        e0.v.c.j.d(simpleName, "PolicyFragment::class.java.simpleName");
    }

    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        e0.v.c.j.e(layoutInflater, "inflater");
        rootView = null;
        if (0 == 0) {
            // Inflated with attachToRoot false, so the container only supplies layout parameters.
            rootView = layoutInflater.inflate(R.layout.fragment_policy, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void b0() {
        Window window;
        Window window2;
        super.b0();
        Dialog dialog = this.l0;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // The width comes from the dialog_width dimension, and −1 is MATCH_PARENT, so the
            // height fills the window.
            window.setLayout((int) k0().getResources().getDimension(R.dimen.dialog_width), -1);
        }
        Dialog dialog2 = this.l0;
        if (dialog2 != null && (window2 = dialog2.getWindow()) != null) {
            window2.setDimAmount(0.8f);
        }
        Dialog dialog3 = this.l0;
        if (dialog3 != null) {
            // While not cancelable, back presses and touches outside the dialog do not dismiss it.
            dialog3.setCancelable(false);
        }
    }

    @Override
    public void d0(View view, Bundle bundle) {
        e0.v.c.j.e(view, "view");
        super.d0(view, bundle);
        // The root and tv_finish are used without a null check, so the layout must contain
        // tv_finish.
        View root = this.M;
        ((TextView) (root == null ? null : root.findViewById(R.id.tv_finish))).setOnClickListener(new CloseClickListener(this));
    }
}
