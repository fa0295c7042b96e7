/*
 * Base dialog fragment that builds an AppCompatDialog and sets it up itself. It sets the no-title
 * and no-input features per style, and in onActivityCreated repeats DialogFragment's attach steps:
 * content view, owner activity, cancelable flag and restore of saved dialog state. onViewCreated
 * makes the window background transparent, allows cancel on outside touch and installs a
 * DismissListener that sends dismiss back to onDismiss; onDestroyView removes that listener.
 * Subclasses hook into onStart through onDialogStart.
 */
package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import app.location.store.Injection
import app.location.store.ViewModelFactory

abstract class BaseDialogFragment : DialogFragment() {

	/**
	 * Always "BaseDialogFragment", whatever the subclass, unlike BaseActivity's per-class name.
	 */
	val className: String = BaseDialogFragment::class.java.simpleName

	lateinit var viewModelFactory: ViewModelFactory

	/**
	 * Same styling as BaseActivity.applyStatusBarStyle but on the dialog's window; does nothing
	 * while the dialog is null.
	 */
	fun setSystemBarsTransparent(dark: Boolean = false) {
		val version = Build.VERSION.SDK_INT
		dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		dialog?.window?.statusBarColor = Color.TRANSPARENT

		dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			dialog?.window?.decorView?.systemUiVisibility =
				dialog?.window?.decorView?.systemUiVisibility?.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) ?: 0
		}
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// activity!! throws if the fragment is not attached to an activity yet.
		viewModelFactory = Injection.getRepository(activity!!.application)
	}

	override fun onStart() {
		super.onStart()
		onDialogStart()
	}

	/**
	 * Hook for subclasses, run after super.onStart.
	 */
	open fun onDialogStart() {}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return AppCompatDialog(context, theme)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {

		// With showsDialog false, super.onActivityCreated skips DialogFragment's own dialog setup,
		// which the code below performs instead.
		showsDialog = false
		super.onActivityCreated(savedInstanceState)


		showsDialog = true

		if (!showsDialog) {
			return
		}
		if (view != null) {
			// The fragment library puts the view into the dialog as soon as it exists; any other
			// parent is a container view.
			if (view!!.parent != null && view!!.parent !== dialog?.findViewById<View>(android.R.id.content)) {
				// Any parent other than the dialog's content frame means the fragment was added
				// into a layout container.
				throw IllegalStateException("DialogFragment can not be attached to a container view")
			}
			dialog?.setContentView(view!!)
		}
		val activity = activity
		if (activity != null) {
			dialog?.setOwnerActivity(activity)
		}
		dialog?.setCancelable(isCancelable)
		if (savedInstanceState != null) {
			// Key under which DialogFragment stores the dialog's saved state.
			val dialogState = savedInstanceState.getBundle("android:savedDialogState")
			if (dialogState != null) {
				dialog?.onRestoreInstanceState(dialogState)
			}
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
	}

	/**
	 * Dialogs that are not AppCompatDialog fall back to DialogFragment's own setup.
	 */
	override fun setupDialog(dialog: Dialog, style: Int) {


		if (dialog is AppCompatDialog) {
			val appCompatDialog = dialog as AppCompatDialog
			when (style) {
				STYLE_NO_INPUT -> {
					// STYLE_NO_INPUT makes the window neither focusable nor touchable, and also
					// drops the title.
					dialog.window!!.addFlags(
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
								WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
					appCompatDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
				}
				STYLE_NO_FRAME, STYLE_NO_TITLE -> appCompatDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
			}
		} else {
			super.setupDialog(dialog, style)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Removes the listener so a later dismiss does not call back into a fragment whose view is
		// gone.
		dialog?.setOnDismissListener(null)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		try {
			// getIdentifier returns 0 when the platform has no such id.
			val dividerId = resources.getIdentifier("android:id/titleDivider", null, null)
			val divider = dialog?.findViewById<View>(dividerId)
			divider?.setBackgroundColor(Color.TRANSPARENT)
		} catch (ie: Exception) {
			// no title divider to recolor
		}

		dialog?.setCanceledOnTouchOutside(true)
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog?.setOnDismissListener(DismissListener(this))
	}

}
