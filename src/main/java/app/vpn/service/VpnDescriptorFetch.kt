/*
 * Tears down the current tunnel and stores a freshly established TUN descriptor in tunFd, which
 * callers read after fetch returns. tunFd ends up null if establishTunAsync yields null.
 */
package app.vpn.service

import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

/**
 * Stops the running relay and native process, then stores a newly
 * established TUN descriptor in [tunFd].
 */
class VpnDescriptorFetch(
    private val service: BaseVpnService,
    private val tunFd: Ref.ObjectRef<ParcelFileDescriptor?>,
) {
    suspend operator fun invoke() = coroutineScope { fetch(this) }

    suspend fun fetch(scope: CoroutineScope) {
        // The join makes closeTun finish on the IO dispatcher before the relay is stopped, the
        // native process killed and a new TUN established.
        scope.launch(Dispatchers.IO) { service.closeTun() }.join()
        val tun2SocksServer = service.tun2SocksServer
        tun2SocksServer?.stop(scope)
        val controller = service.controller
        controller?.kill("libbcde.so")
        tunFd.element = BaseVpnService.establishTunAsync(service).await()
    }
}
