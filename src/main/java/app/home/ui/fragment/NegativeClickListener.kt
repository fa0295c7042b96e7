/*
 * Negative dialog choice: reports an unpressed state to the host's start view.
 */
package app.home.ui.fragment

class NegativeClickListener(private val host: ExitConfirmCoroutine) : DialogClickListener {

    override fun onClick() {
        host.startView.onPressChanged(false)
    }
}
