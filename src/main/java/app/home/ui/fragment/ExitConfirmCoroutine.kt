package app.home.ui.fragment

import com.miderex.lightsail.widget.StartView2

class ExitConfirmCoroutine(val listener: ServerConnectCallback, val startView: StartView2) {
    fun invokeSuspend() {
        val fragment = listener.fragment
        if (fragment.k0) {
            return
        }
        // The same tag is used in show(), so repeated calls never stack a second confirm dialog.
        if (fragment.h().findFragmentByTag("ExitDoubleConfirmDialog") != null) {
            return
        }
        CustomDialogFragment.newInstance(NegativeClickListener(this), PositiveClickListener(this), 1).show(fragment.h(), "ExitDoubleConfirmDialog")
    }
}
