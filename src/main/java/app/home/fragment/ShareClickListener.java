package app.home.fragment;

import android.view.View;

/**
 * Runs the fragment's single listener if one is set, then dismisses the dialog. A null listener
 * still dismisses.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final BaseSheetFragment fragment;

    public ShareClickListener(BaseSheetFragment baseSheetFragment) {
        this.fragment = baseSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseSheetFragment baseSheetFragment = this.fragment;
        BaseSheetFragment.DialogPresets dialogPresets = BaseSheetFragment.presets;
        e0.v.c.j.e(baseSheetFragment, "this$0");
        BaseSheetFragment.OnClickListener listener = baseSheetFragment.listener;
        if (listener != null) {
            listener.onClick();
        }
        if (baseSheetFragment.dialog != null) {
            baseSheetFragment.dismissDialog();
        }
    }
}
