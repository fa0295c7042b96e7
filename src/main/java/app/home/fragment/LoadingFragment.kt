/*
 * Shows a full-screen loading dialog that cannot be cancelled and closes itself after delayMillis.
 * onCreateView supplies the layout, and onStart sizes the window and sets its animation.
 * onViewCreated starts a main-thread coroutine that waits and then dismisses. delayMillis must be
 * set before the view is created to take effect. With the default of 0, the dialog dismisses as
 * soon as that coroutine runs.
 */
package app.home.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.ui.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class LoadingFragment5 : app.ui.BaseDialogFragment() {
    companion object {
        val TAG = LoadingFragment5::class.java.simpleName
    }

    var delayMillis = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clearing rootView first makes every call inflate a fresh layout instead of returning a
        // view kept from an earlier call.
        rootView = null
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loading3, container, false)
        }

        return this.rootView
    }

    override fun onStart() {
        super.onStart()

        applyTransparentStatusBar()

        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.LoadingFragmentAnimation)
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismiss after the configured delay if the view still exists
        GlobalScope.launch(Dispatchers.Main) {
            delay(delayMillis)
            // A GlobalScope coroutine is not cancelled with the fragment, so this check skips the
            // dismiss once the view has been destroyed.
            if (this@LoadingFragment5.view != null) {
                dismissFragment()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(context, R.style.StartUpPageTheme)
    }
}
