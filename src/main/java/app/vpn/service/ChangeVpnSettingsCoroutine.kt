package app.vpn.service

import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

/**
 * Coroutine container extracted from [BaseVpnService].
 *
 * It stops the current relay and native process and stores a newly
 * established TUN descriptor in [tunFd].
 */
class ChangeVpnSettingsCoroutine(
    private val service: BaseVpnService,
    private val tunFd: Ref.ObjectRef<ParcelFileDescriptor?>,
) {
    /**
     * The old TUN is closed and joined first, then the relay stops and the native process is
     * killed; tunFd may end up null.
     */
    suspend fun run(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) { service.closeTun() }.join()
        val existing = service.tun2SocksServer
        existing?.stop(scope)

        val controller = service.controller
        controller?.kill("libbcde.so")

        tunFd.element = BaseVpnService.establishTunAsync(service).await()
    }
}
