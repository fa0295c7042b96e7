/*
 * Cancelable dialog that shows the proxy tips layout with a finish button. b0 sizes the window to
 * the dialog_width dimension by -1 (MATCH_PARENT) height, dims the background at 0.8 and makes the
 * dialog cancelable. onViewCreated wires tv_finish to TipsFinishClickListener, which calls
 * y0(false, false).
 */
package app.ads.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ui.BaseDialogFragment;

import lightsail.vpn.free.proxy.unblock.R;

public final class ProxyTipsFragment extends BaseDialogFragment {
    /**
     * Always null and holds no instance.
     */
    public static final ProxyTipsFragment EMPTY_INSTANCE = null;

    static {
        ProxyTipsFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cleared first, so the check below always passes and each call inflates a new
        // view.
        this.rootView = null;
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_proxy_tips, container, false);
        }
        return this.rootView;
    }

    @Override
    public void b0() {
        super.b0();
        Dialog dialog = this.l0;
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // getDimension returns pixels as a float, and the cast truncates: 312.75 becomes 312.
            window.setLayout((int) k0().getResources().getDimension(R.dimen.dialog_width), -1);
        }
        Dialog dialog2 = this.l0;
        Window window2 = dialog2 == null ? null : dialog2.getWindow();
        if (window2 != null) {
            window2.setDimAmount(0.8f);
        }
        Dialog dialog3 = this.l0;
        if (dialog3 != null) {
            dialog3.setCancelable(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View parent = this.M;
        ((TextView) (parent == null ? null : parent.findViewById(R.id.tv_finish))).setOnClickListener(new TipsFinishClickListener(this));
    }
}
