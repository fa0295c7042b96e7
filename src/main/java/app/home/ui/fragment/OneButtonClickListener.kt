/*
 * Handles a click on the single button: it runs the first button's callback, then dismisses the
 * dialog only while it still has a fragment manager.
 */
package app.home.ui.fragment

import android.view.View

class OneButtonClickListener(val dialog: CustomDialogFragment, position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.buttons.getOrNull<Triple<CharSequence, DialogClickListener, Int?>?>(0)?.second?.onClick()
        if (dialog.fragmentManager != null) {
            dialog.dismiss()
        }
    }
}
