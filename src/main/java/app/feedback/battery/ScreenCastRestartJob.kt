package app.feedback.battery

import app.home.ChangeVpnSmoothCastingTask
import app.home.VpnController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Applies the fragment's new smooth-casting value to the running VPN client and reconnects it
 * (SmoothCastingClickListener). A launch block: Java passes it as `suspend CoroutineScope.() ->
 * Unit`; the second constructor argument is the unused completion of the Java form.
 */
class ScreenCastRestartJob(
    private val fragment: SettingsFragment,
    completion: Any? = null
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { ChangeVpnSmoothCastingTask(VpnController.getInstance(), fragment.smoothCasting, true).run() }
            .startCoroutineUninterceptedOrReturn(continuation)
}
