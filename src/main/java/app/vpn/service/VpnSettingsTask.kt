package app.vpn.service

import android.os.ParcelFileDescriptor
import app.vpn.service.config.TrafficLog
import app.proxy.LocalServerHandle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Coordinates renewing the TUN interface and restarting the tunnel session.
 * Steps:
 * 1) configureSession() -> obtain new ParcelFileDescriptor
 * 2) ensure controller exists
 * 3) start the tunnel session with the new fd
 */
internal class VpnSettingsTask constructor(
    val service: ProxyVpnService
) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun execute(scope: CoroutineScope) {
        // Ref lets the worker coroutine hand the new descriptor back to this function.
        val session = Ref.ObjectRef<ParcelFileDescriptor?>()
        session.element = null

        // Step 1: Close old interface and ask ProxyVpnService to build a fresh one
        scope.launch(service.workerScope) {
            VpnSettingsSession(service, session).execute()
        }.join()

        // No descriptor means the TUN interface was not built: stop with code 31 and dispatch
        // command 0 instead of starting a session.
        if (session.element == null) {
            ProxyVpnService.stopVpnFor(service, 31)
            service.dispatchCommand(0)
            return
        }

        // Step 2: Ensure controller exists
        service.apply {
            // An existing controller is reused; only a missing one is created, wired to the error
            // handler.
            if (tunnelController == null) {
                tunnelController = TrafficLog { tr: Exception ->
                    VpnSettingsErrorHandler(parent = this@VpnSettingsTask).handle(tr)
                }
            }
        }

        // Step 3: Start the tunnel session with the new descriptor
        if (service.tunnelSession == null) {
            // Reached only when no session exists, so a session set elsewhere in the meantime is
            // kept.
            val controller: TrafficLog = service.tunnelController ?: throw NullPointerException()
            val fd: ParcelFileDescriptor = session.element ?: throw NullPointerException()
            val action = ActionRunner(1, this@VpnSettingsTask)
            val handle = LocalServerHandle(service, controller, fd, action)
            handle.start()
            // Stored only after start() returns, so a throwing start leaves tunnelSession null.
            service.tunnelSession = handle
        }
    }
}
