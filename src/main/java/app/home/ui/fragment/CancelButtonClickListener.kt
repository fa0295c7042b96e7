/*
 * Handles a click on the cancel button: it runs the callback of the dialog's first button, then
 * dismisses the dialog only while it still has a fragment manager.
 */
package app.home.ui.fragment

import android.view.View

class CancelButtonClickListener(val dialog: CustomDialogFragment, position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.buttons.getOrNull<Triple<CharSequence, DialogClickListener, Int?>>(0)
            ?.second?.onClick()
        if (dialog.fragmentManager != null) {
            dialog.dismiss()
        }
    }
}
