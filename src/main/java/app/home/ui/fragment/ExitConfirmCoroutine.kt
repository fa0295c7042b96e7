package app.home.ui.fragment

import com.miderex.lightsail.widget.StartView2

class ExitConfirmCoroutine(val listener: ServerConnectCallback, val startView: StartView2) {
    fun invokeSuspend() {
        val fragment = listener.fragment
        if (fragment.isStateSaved) {
            return
        }
        // The same tag is used in show(), so repeated calls never stack a second confirm dialog.
        if (fragment.h().findFragmentByTag("ExitDoubleConfirmDialog") != null) {
            return
        }
        ConfirmDialogFactory().createDoubleConfirmDialog(NegativeClickListener(this), PositiveClickListener(this), 1).show(fragment.h(), "ExitDoubleConfirmDialog")
    }
}
