/*
 * Forwards a dialog's dismiss event to the owning BaseDialogFragment's onDismiss.
 */
package app.base

import android.content.DialogInterface

class DismissListener(private val fragment: BaseDialogFragment) : DialogInterface.OnDismissListener {

	override fun onDismiss(dialog: DialogInterface) {
		fragment.onDismiss(dialog)
	}
}
