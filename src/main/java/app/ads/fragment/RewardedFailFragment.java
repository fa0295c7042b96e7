/*
 * Non-cancelable dialog built on fragment_rewarded_fail2. onCreateView inflates the layout afresh
 * on each call. b0 sets the window to dialog_width by full height with a 0.8 dim. The only exit
 * wired here is tv_finish, whose RewardedFailDismissListener calls x0 while the fragment is added.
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

public final class RewardedFailFragment extends BaseDialogFragment {
    /**
     * Always null and holds no instance.
     */
    public static final RewardedFailFragment EMPTY_INSTANCE = null;

    static {
        RewardedFailFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing rootView first means the null check always passes, so a fresh layout is
        // inflated each time.
        this.rootView = null;
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_rewarded_fail2, container, false);
        }
        return this.rootView;
    }

    @Override
    public void b0() {
        super.b0();
        Dialog dialog = this.l0;
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout((int) k0().getResources().getDimension(R.dimen.dialog_width), -1);
        }
        Dialog dialog2 = this.l0;
        Window window2 = dialog2 == null ? null : dialog2.getWindow();
        if (window2 != null) {
            window2.setDimAmount(0.8f);
        }
        Dialog dialog3 = this.l0;
        if (dialog3 != null) {
            // Unlike ProxyTipsFragment, the back key and touches outside the dialog do not cancel
            // it. The tv_finish listener wired below is the close path this class provides.
            dialog3.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View parent = this.M;
        ((TextView) (parent == null ? null : parent.findViewById(R.id.tv_finish))).setOnClickListener(new RewardedFailDismissListener(this));
    }
}
