/*
 * Reapplies VPN settings. It stores the bypass flag, and only when the service's errorCode is 2
 * and a reconnect was asked does it fetch a fresh tunnel descriptor. It then makes sure a
 * controller exists and starts a new Tun2SocksServer over that descriptor. VpnDescriptorFetch
 * hands the descriptor back through the shared Ref holder.
 */
package app.vpn.service

import android.os.ParcelFileDescriptor
import app.guard.NativeLibLoader
import app.proxy.qos.Tun2SocksServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class ChangeSettingsCoroutine(
    private val enableBypass: Boolean,
    private val service: BaseVpnService,
    private val reconnect: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /** SmoothCastingAction launches it through launchTask, with a trailing null continuation. */
    constructor(enableBypass: Boolean, service: BaseVpnService, reconnect: Boolean, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(enableBypass, service, reconnect)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Set before the early returns, so the flag is stored even when nothing reconnects.
        // EstablishVpnCoroutine reads it to decide on allowBypass.
        BaseVpnService.serviceStarted = enableBypass
        if (service.errorCode != 2) return
        if (!reconnect) return

        val ref = Ref.ObjectRef<ParcelFileDescriptor?>()

        // NonCancellable lets the fetch finish even if the caller is cancelled, so the Ref is
        // filled or left null before it is read.
        withContext(service.proxyScope + NonCancellable) {
            val vpnFetch = VpnDescriptorFetch(service, ref)
            vpnFetch()
        }

        service.healthChecker = null

        // With no descriptor, state 31 is reported and no checker is started.
        if (ref.element == null) {
            service.notifyState(31)
            return
        }

        // An existing controller is reused. One is created only when absent.
        if (service.controller == null) {
            service.controller = NativeLibLoader(
                ChangeVpnSettingsErrorCoroutine(service, null)
            )
        }

        // A checker is started and stored only if none was set after the clear above.
        if (service.healthChecker == null) {
            val system = service.controller!!
            val vpn = ref.element!!
            // The server calls this callback to report state 33.
            val protector = { service.notifyState(33) }
            val checker = Tun2SocksServer(service, system, vpn, protector)

            checker.start()

            service.healthChecker = checker
        }
    }
}
