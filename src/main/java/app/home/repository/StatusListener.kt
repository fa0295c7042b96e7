/*
 * Registers the repository's connection observer with the VPN service in a main-thread coroutine
 * and reports the outcome on a channel. True follows a successful registration; false is sent only
 * when both attempts throw.
 */
package app.home.repository

import app.vpn.service.IVpnService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Этот класс регистрирует наблюдатель соединения в VPN сервисе
 * */

class StatusListener(
    private val channel: SendChannel<Boolean>,
    private val connection: VpnRepository
) : (IVpnService) -> Unit {
    override fun invoke(statusService: IVpnService) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // If this first attempt throws, the exception is caught and registration is tried
                // exactly once more.
                statusService.registerObserver(connection.connectionObserver)
                // True is sent when a registration attempt succeeds.
                channel.offer(true)
            } catch (e: Exception) {
                VpnRepository.instance

                // повторная попытка регистрации
                try {
                    statusService.registerObserver(connection.connectionObserver)
                    channel.offer(true)
                } catch (e2: Exception) {
                    VpnRepository.instance
                    // offer does not suspend, so if the channel cannot take the value it is
                    // dropped.
                    channel.offer(false)
                }
            }
        }
    }
}
