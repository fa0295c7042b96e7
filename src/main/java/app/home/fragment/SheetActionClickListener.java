/*
 * Click handler that runs the first button's callback of a CustomDialogFragment and then dismisses
 * the dialog; it is the same as MarginClickListener without the margin reset.
 */
package app.home.fragment;

import android.view.View;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SheetActionClickListener
implements View.OnClickListener {

    public final CustomDialogFragment owner;

    public SheetActionClickListener(CustomDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CustomDialogFragment dialogFragment = owner;
        // runs the callback of the first button, if there is one
        kotlin.Triple<?, ?, ?> button = CollectionsKt.getOrNull(dialogFragment.buttons, 0);
        // An empty button list or a null listener skips the callback, but dismissal still happens
        // whenever a dialog exists.
        if (button != null) {
            CustomDialogFragment.ClickListener listener = (CustomDialogFragment.ClickListener) button.getSecond();
            if (listener != null) {
                listener.onClick();
            }
        }

        if (dialogFragment.getDialog() != null) {
            dialogFragment.dismiss();
        }

    }
}
