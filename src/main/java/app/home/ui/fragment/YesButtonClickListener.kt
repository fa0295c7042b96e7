/*
 * Handles a click on the yes button: it runs the second button's callback, then dismisses the
 * dialog only while it still has a fragment manager.
 */
package app.home.ui.fragment

import android.view.View

class YesButtonClickListener(val dialog: CustomDialogFragment, position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.buttons.getOrNull<Triple<CharSequence, DialogClickListener, Int?>>(1)
            ?.second?.onClick()
        if (dialog.fragmentManager != null) {
            dialog.dismiss()
        }
    }
}
