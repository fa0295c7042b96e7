/*
 * Shows the exit double-confirm dialog on the listener's fragment. The dialog's negative and
 * positive click listeners are each given this object. As a Function2 it can serve as a coroutine
 * launch block: invoke ignores the scope and continuation and returns whatever invokeSuspend
 * returns.
 */
package app.home.ui.fragment

import com.miderex.lightsail.widget.StartView2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A launch block: StartViewRunnable (Java) passes it with an unused completion as the third argument. */
class ExitConfirmCoroutine(val listener: ServerConnectCallback, val startView: StartView2, completion: Any? = null) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = invokeSuspend()

    fun invokeSuspend() {
        val fragment = listener.fragment
        // Showing a dialog fragment after state is saved throws, so the call is skipped in that
        // case.
        if (fragment.isStateSaved) {
            return
        }
        // The tag lookup keeps repeated calls from stacking a second copy of the dialog.
        if (fragment.h().findFragmentByTag("ExitDoubleConfirmDialog") != null) {
            return
        }
        ConfirmDialogFactory().createDoubleConfirmDialog(NegativeClickListener(this), PositiveClickListener(this), 1).show(fragment.h(), "ExitDoubleConfirmDialog")
    }
}
