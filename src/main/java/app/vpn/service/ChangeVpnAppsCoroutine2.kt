package app.vpn.service

import android.os.ParcelFileDescriptor
import app.guard.NativeLibLoader
import app.proxy.qos.Tun2SocksServer
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable

/**
 * Container coroutine for updating app-based VPN routing rules.
 *
 * This class is extracted from [BaseVpnService].
 */
class ChangeVpnAppsCoroutine2(
    private val service: BaseVpnService,
    private val bypass: Boolean,
    private val packages: List<String>?,
    private val reconnect: Boolean,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** ChangeProxyAppsCoroutine launches it on the service, with a trailing null continuation. */
    constructor(service: BaseVpnService, bypass: Boolean, packages: List<String>?, reconnect: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(service, bypass, packages, reconnect)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /**
     * Updates app allow/block lists, then optionally recreates the TUN descriptor.
     */
    suspend fun run() {
        // Lists are replaced, not merged: bypass puts packages on the block list, otherwise on the
        // allow list; null packages leave both empty.
        service.allowedHosts.clear()
        service.blockedHosts.clear()
        if (bypass) {
            packages?.let { service.blockedHosts.addAll(it) }
        } else {
            packages?.let { service.allowedHosts.addAll(it) }
        }

        // The tunnel is only rebuilt in state 2 and when a reconnect is requested.
        if (service.state != 2 || !reconnect) {
            return
        }

        // Filled by VpnDescriptorFetch; null means no descriptor was established.
        val tunFdRef = Ref.ObjectRef<ParcelFileDescriptor?>()
        withContext(service.notifyScope.plus(NonCancellable)) {
            VpnDescriptorFetch(service, tunFdRef).fetch(this)
        }

        // Cleared so the check below always builds a new relay on the new descriptor.
        service.tun2SocksServer = null
        if (tunFdRef.element == null) {
            service.notifyState(31)
            return
        }

        // The controller is reused across reconnects and created only when absent.
        if (service.controller == null) {
            service.controller = NativeLibLoader(ChangeVpnSettingsErrorCoroutine(service, null))
        }

        if (service.tun2SocksServer == null) {
            val controller = service.controller!!
            val descriptor = tunFdRef.element!!
            Tun2SocksServer(service, controller, descriptor) { service.notifyState(33) }
                .also {
                    // Started before it is stored on the service.
                    it.start()
                    service.tun2SocksServer = it
                }
        }
    }
}
