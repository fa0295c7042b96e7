package app.vpn.service

import android.os.ParcelFileDescriptor
import kotlin.jvm.internal.Ref

/**
 * Replaces the current TUN interface with a fresh one for [VpnSettingsTask].
 */
internal class VpnSettingsSession constructor(
    private val service: ProxyVpnService,
    private val fdRef: Ref.ObjectRef<ParcelFileDescriptor?>
) {
    /**
     * 1) Closes current TUN interface and drops the tunnel session.
     * 2) Stops the native library process through the controller, if any.
     * 3) Asks the service to configure a new session and stores the descriptor in [fdRef].
     */
    suspend fun execute() {
        // Close previous resources if any
        service.apply {
            // The old descriptor is closed and both references cleared before a new interface is
            // requested.
            vpnInterface?.close()
            tunnelSession = null
            vpnInterface = null

            // Stop the native library process before reconfiguring
            tunnelController?.killProcess("libbcde.so")

            // Acquire a renewed TUN fd from the service
            val deferred = configureSession()
            // Suspends until configureSession completes; a null result makes VpnSettingsTask stop
            // the VPN.
            fdRef.element = deferred.await()
        }
    }
}
