/*
 * Full-screen, non-cancelable loading dialog that closes itself after a set delay. onStart sizes
 * the window and applies the animation style. onViewCreated then launches a main-thread coroutine
 * that waits delayMillis and dismisses the dialog.
 */
package app.home.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import app.base.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class LoadingFragment3 : BaseDialogFragment() {

    private lateinit var rootView: View

    /**
     * Read once when the view is created, so it must be set before showing; with the default 0 the
     * dialog closes as soon as the coroutine runs.
     */
    var delayMillis = 0L

    companion object {
        val TAG: String = LoadingFragment3::class.java.simpleName
    }

    override fun onStart() {
        super.onStart()
        setSystemBarsTransparent(false)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setWindowAnimations(R.style.LoadingFragmentAnimation)
        // Neither back nor an outside tap closes it, so in this class only the timed coroutine
        // dismisses it.
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_loading3, container, false)
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), R.style.StartUpPageTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // GlobalScope is not bound to this fragment, so the coroutine can still fire after the
        // view is gone; the fragmentManager check below covers that case.
        GlobalScope.launch(Dispatchers.Main) {
            delay(delayMillis)
            // Only act while the fragment is still attached to a manager, whose state may already
            // be saved when the app went to the background
            if (this@LoadingFragment3.fragmentManager != null) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
