/*
 * Receives bind callbacks for the VPN service and also registers itself as the binder's death
 * recipient. A connect stores the service interface in the shared bindingState and in the
 * repository's clients map, keyed by context. Binder death and a disconnect both signal
 * disconnectChannel and remove that map entry.
 */
package app.home.repository

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import app.vpn.service.IVpnService
import app.vpn.service.VpnServiceStub
import kotlin.jvm.internal.Ref

/**
 * VPN 服务的连接回调，同时监听服务端 binder 的死亡。
 */
internal class VpnServiceConnection(
    private val repository: VpnRepository,
    private val bindingState: Ref.ObjectRef<IVpnService?>,
    private val onDisconnect: () -> Unit,
    private val context: Context,
    private val onConnected: (IVpnService) -> Unit,
    private val onUnbind: () -> Unit,
) : ServiceConnection, IBinder.DeathRecipient {

    override fun binderDied() {
        VpnRepository.tag()

        // Clearing the shared reference keeps callers from using the dead binder.
        bindingState.element = null
        repository.disconnectChannel.offer(true)
        onDisconnect()
        repository.clients.remove(context)
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        VpnRepository.tag()

        try {
            this.bindingState.element = VpnServiceStub.asInterface(service)
            val iVpnService = bindingState.element ?: return
            // Links this object to the binder's death, so binderDied runs if the service process
            // dies. A binder that is already dead throws RemoteException, which is caught below.
            service.linkToDeath(this, 0)

            val existing = repository.clients[this.context]
            // Keeps any second value already stored for this context and uses this connection only
            // when none exists.
            repository.clients[this.context] = Pair(iVpnService, existing?.second ?: this)
            onConnected(iVpnService)
        } catch (e: RemoteException) {
            VpnRepository.tag()
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        VpnRepository.tag()

        try {
            repository.disconnectChannel.offer(true)
            repository.clients.remove(this.context)
            onUnbind()
        } catch (e: RemoteException) {
            VpnRepository.tag()
        }
    }
}
