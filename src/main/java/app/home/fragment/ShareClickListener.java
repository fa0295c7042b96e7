/*
 * Click handler that calls the dialog's own listener field, not an entry in buttons, and then
 * dismisses the dialog if one exists.
 */
package app.home.fragment;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final CustomDialogFragment fragment;

    public ShareClickListener(CustomDialogFragment baseSheetFragment) {
        this.fragment = baseSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CustomDialogFragment baseSheetFragment = this.fragment;
        CustomDialogFragment.DialogPresets dialogPresets = CustomDialogFragment.Companion;
        e0.v.c.j.e(baseSheetFragment, "this$0");
        CustomDialogFragment.ClickListener listener = baseSheetFragment.listener;
        // A null listener, as VpnPermissionObserver sets, means the click only closes the dialog.
        if (listener != null) {
            listener.onClick();
        }
        if (baseSheetFragment.getDialog() != null) {
            baseSheetFragment.dismiss();
        }
    }
}
