/*
 * Click handler for a custom dialog that runs the first button's callback, dismisses the dialog if
 * one exists, and then writes the fragment's stored top and bottom button margins onto the given
 * container's layout params. The callback runs before dismissal, so it still sees the dialog open.
 */
package app.home.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class MarginClickListener
implements View.OnClickListener {

    public final CustomDialogFragment owner;
    public final ConstraintLayout container;

    public MarginClickListener(CustomDialogFragment owner, ConstraintLayout container) {

        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        CustomDialogFragment dialogFragment = owner;
        ViewGroup layout = container;
        // getOrNull gives null for an empty button list, so a dialog without buttons is only
        // dismissed; the second element of each triple is the ClickListener, which may itself be
        // null.
        kotlin.Triple<?, ?, ?> button = CollectionsKt.getOrNull(dialogFragment.buttons, 0);
        if (button != null) {
            CustomDialogFragment.ClickListener listener = (CustomDialogFragment.ClickListener) button.getSecond();
            if (listener != null) {
                listener.onClick();
            }
        }

        if (dialogFragment.getDialog() != null) {
            dialogFragment.dismiss();
        }

        // restore the original margins of the container
        ViewGroup.MarginLayoutParams bottomParams = null;
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        ViewGroup.MarginLayoutParams topParams;
        // Only MarginLayoutParams carry margins; with any other params type, both margin writes
        // are skipped.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            topParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            topParams = null;
        }

        if (topParams != null) {
            topParams.topMargin = dialogFragment.buttonMarginTop;
        }

        ViewGroup.LayoutParams currentParams = layout.getLayoutParams();
        if (currentParams instanceof ViewGroup.MarginLayoutParams) {
            bottomParams = (ViewGroup.MarginLayoutParams) currentParams;
        }

        if (bottomParams != null) {
            bottomParams.bottomMargin = dialogFragment.buttonMarginBottom;
        }

    }
}
