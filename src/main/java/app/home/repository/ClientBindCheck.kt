/*
 * Binds the VPN client for the application context once, with a double-checked lock on the
 * VpnRepository class. The calling thread blocks until the status listener or a failure callback
 * sends a value into the one-slot channel.
 */
package app.home.repository

import app.vpn.service.BaseApplication
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

/** Привязка клиента VPN; true, если клиент уже привязан, иначе — результат, полученный от сервиса. */
internal suspend fun VpnRepository.clientBindCheck(): Boolean {
    val ref = Ref.BooleanRef().apply { element = false }
    val ctx = BaseApplication.appContext ?: throw NullPointerException()
    val client = clients[ctx]
    if (client?.first == null) {
        synchronized(VpnRepository::class.java) {
            val ctx2 = BaseApplication.appContext ?: throw NullPointerException()
            val client2 = clients[ctx2]
            // The recheck inside the lock keeps two callers from both binding.
            if (client2?.first == null) {
                VpnRepository.logBindState()
                val channel = Channel<Boolean>(1)
                val context = BaseApplication.appContext ?: throw NullPointerException()
                ensureBound(
                    context,
                    StatusListener(channel, this),
                    { channel.offer(false); isConnecting.set(false); connected.set(false); broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_STOP") },
                    { channel.offer(false) },
                )
                // runBlocking inside synchronized keeps the lock held until a result arrives.
                runBlocking {
                    awaitFirstValue(channel, ref, this@clientBindCheck)
                }
                VpnRepository.logBindState()
            } else {
                ref.element = true
            }
        }
    } else {
        ref.element = true
    }
    return ref.element
}
