/*
 * Click handler for the dialog's first button. It takes the first Triple in the sheet's buttons,
 * if one exists, and runs the ClickListener held as its second element. It then dismisses the
 * sheet while a dialog is present.
 */
package app.home.fragment;

import android.view.View;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class ListenerDispatchClickListener implements View.OnClickListener {
    public final CustomDialogFragment sheet;
    public ListenerDispatchClickListener(CustomDialogFragment sheet) {
        this.sheet = sheet;
    }
    @Override
    public final void onClick(View view) {
        Triple pair = CollectionsKt.getOrNull(sheet.buttons, 0);
        if (pair != null) {
            CustomDialogFragment.ClickListener listener = (CustomDialogFragment.ClickListener) pair.getSecond();
            if (listener != null) {
                listener.onClick();
            }
        }
        // Dismissal happens even when there is no first button or it has no listener.
        if (sheet.getDialog() != null) {
            sheet.dismiss();
        }
    }
}
