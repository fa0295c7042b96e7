/*
 * Dismisses the TurnOnNotificationDialog it holds when clicked. That dialog attaches this listener
 * to its iv_close icon, so tapping close closes it through DialogFragment.dismiss.
 */
package app.feedback.battery;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final TurnOnNotificationDialog fragment;

    public DismissClickListener2(TurnOnNotificationDialog turnOnNotificationDialog) {
        super();
        fragment = turnOnNotificationDialog;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.DialogFragment fragment = this.fragment;
        TurnOnNotificationDialog companion = TurnOnNotificationDialog.companion;
        e0.v.c.j.e(fragment, "this$0");
        fragment.dismiss();
    }
}
