/*
 * Click handler for a CustomDialogFragment button: it runs the ClickListener held as the second
 * element of the buttons entry at index 1, then closes the dialog.
 */
package app.home.fragment;

import android.view.View;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class ListClickListener implements View.OnClickListener {
    public final CustomDialogFragment fragment;

    public ListClickListener(CustomDialogFragment baseSheetFragment) {
        this.fragment = baseSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CustomDialogFragment baseSheetFragment = this.fragment;
        CustomDialogFragment.DialogPresets dialogPresets = CustomDialogFragment.Companion;
        e0.v.c.j.e(baseSheetFragment, "this$0");
        // getOrNull yields null when buttons has fewer than two entries, so a dialog with one
        // button just dismisses without any callback.
        Triple pair = CollectionsKt.getOrNull(baseSheetFragment.buttons, 1);
        if (pair != null) {
            CustomDialogFragment.ClickListener listener = (CustomDialogFragment.ClickListener) pair.getSecond();
            if (listener != null) {
                listener.onClick();
            }
        }
        // The callback always runs before dismiss, and dismiss is skipped when the fragment has no
        // Dialog.
        if (baseSheetFragment.getDialog() != null) {
            baseSheetFragment.dismiss();
        }
    }
}
