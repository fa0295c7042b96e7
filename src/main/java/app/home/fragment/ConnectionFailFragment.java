/*
 * A dialog fragment that reports a failed connection with an icon, a title and a message.
 * Companion.newInstance stores the message and icon before the fragment is shown. The d0 override
 * fills in the views from those two fields, falling back to a default message when none is set.
 * Two cases change the title: the sdcard icon and the rom-not-support message. The dialog window
 * size, dim level and cancelability are set in b0.
 */
package app.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.BaseDialogFragment;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConnectionFailFragment extends BaseDialogFragment {
    /**
     * Filled once in the static block with the class's simple name, "ConnectionFailFragment".
     */
    public static final String TAG;
    public String message;
    /**
     * Defaults to the generic failure header. newInstance overwrites it unless bit 2 of its mask
     * is set.
     */
    public int iconRes = R.drawable.bg_connection_fail_head;

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cleared first, so a fresh view is inflated on every call. It is inflated
        // without attaching it to container.
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_connection_fail, container, false);
        }
        return rootView;
    }

    @Override
    public void b0() {
        super.b0();
        // The window width comes from the dialog_width dimension and the height matches the
        // parent. The background dims to 0.8 and the dialog can be cancelled. Each step is skipped
        // when l0 or its window is null.
        Dialog dialog = this.l0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout((int) k0().getResources().getDimension(R.dimen.dialog_width), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        Dialog dialog1 = this.l0;
        if (dialog1 != null) {
            Window window = dialog1.getWindow();
            if (window != null) {
                window.setDimAmount(0.8f);
            }
        }
        Dialog dialog2 = this.l0;
        if (dialog2 != null) {
            dialog2.setCancelable(true);
        }
    }

    @Override
    public void d0(View view, Bundle savedInstanceState) {
        super.d0(view, savedInstanceState);
        // TextUtils.isEmpty is true for both null and "", so either falls back to
        // dialog_connection_fail_content2. With no context, message stays null.
        if (TextUtils.isEmpty(message)) {
            Context context = i();
            message = context == null ? null : context.getString(R.string.dialog_connection_fail_content2);
        }
        View fragmentView = M;
        ImageView imageView = (ImageView) (fragmentView == null ? null : fragmentView.findViewById(R.id.iv_policy_head));
        if (imageView != null) {
            imageView.setImageResource(iconRes);
        }

        // Only the sdcard icon triggers this layout: its margins are zeroed and its width to
        // height ratio is fixed at 630:283 so the wide image fills the header.
        if (iconRes == R.drawable.bg_dont_install_sdcard) {
            View fragmentView1 = M;
            ImageView imageView1 = (ImageView) (fragmentView1 == null ? null : fragmentView1.findViewById(R.id.iv_policy_head));
            ViewGroup.LayoutParams params = imageView1 == null ? null : imageView1.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams = params instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) params : null;
            if (layoutParams != null) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
                layoutParams.dimensionRatio = "630:283";
            }

            View fragmentView2 = M;
            TextView textView = (TextView) (fragmentView2 == null ? null : fragmentView2.findViewById(R.id.tv_policy_title));
            if (textView != null) {
                textView.setText("DON'T INSTALL IN SDCARD!");
            }
        }
        // A null message is shown as empty text by TextView.setText.
        View fragmentView3 = M;
        ((TextView) (fragmentView3 == null ? null : fragmentView3.findViewById(R.id.tv_connection_fail_content))).setText(message);
        View fragmentView4 = M;
        TextView textView1 = (TextView) (fragmentView4 == null ? null : fragmentView4.findViewById(R.id.tv_connection_fail_content));
        // The content text is read back after it is set, so this matches whether the
        // rom-not-support text came from newInstance or anywhere else. If both special cases
        // apply, this later title wins.
        if (e0.v.c.j.a(textView1 == null ? null : textView1.getText(), w(R.string.dialog_connection_fail_rom_not_support))) {
            View fragmentView5 = M;
            TextView textView2 = (TextView) (fragmentView5 == null ? null : fragmentView5.findViewById(R.id.tv_policy_title));
            if (textView2 != null) {
                textView2.setText("NOT SUPPORT VPN");
            }
        }

        // The finish and close buttons get separate listeners, each holding this fragment.
        View fragmentView6 = M;
        ((TextView) (fragmentView6 == null ? null : fragmentView6.findViewById(R.id.tv_finish))).
                setOnClickListener(new FinishButtonClickListener(this));

        View fragmentView7 = M;
        ((ImageView) (fragmentView7 == null ? null : fragmentView7.findViewById(R.id.iv_close))).setOnClickListener(new CloseButtonClickListener(this));
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Example: mask 1 drops the given message and keeps iconRes. Mask 2 keeps the message and
         * uses bg_connection_fail_head. Mask 3 resets both, giving a fragment with a null message
         * that d0 later replaces.
         */
        public static ConnectionFailFragment newInstance(Companion companion, String message, int iconRes, int mask) {
            // Bits set in mask select the default value of the matching argument
            if ((mask & 1) != 0) {
                message = null;
            }
            if ((mask & 2) != 0) {
                iconRes = R.drawable.bg_connection_fail_head;
            }
            ConnectionFailFragment fragment = new ConnectionFailFragment();
            fragment.message = message;
            fragment.iconRes = iconRes;
            return fragment;
        }
    }

    static {
        // TAG is fixed once when the class loads, from the class literal rather than an instance.
        String simpleName = ConnectionFailFragment.class.getSimpleName();
        TAG = simpleName;
    }
}
