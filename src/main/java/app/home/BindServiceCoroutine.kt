package app.home

import app.datasource.AdStateStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

/**
 * Makes sure at least one client is bound to the VPN service.
 *
 * If a client is already bound, polls until the service reports it is
 * connected. If another bind request is in progress, polls until it finishes.
 * Otherwise binds the service and returns the result delivered by the
 * connection callbacks.
 */

suspend fun bindService(repository: VpnController): Boolean {
    // A client is already bound: wait until the service is connected.
    if (repository.serviceConnections[AdStateStore.context]?.first != null) {
        // Polls every 200 ms with no timeout until serviceConnected reads true.
        while (!repository.serviceConnected.get()) {
            delay(200)
        }
        return true
    }

    // Ensure only one bind request proceeds at a time; others wait for it to finish.
    if (!repository.initialized.compareAndSet(false, true)) {
        // Polls every 200 ms until the request holding the flag resets it below.
        while (repository.initialized.get()) {
            delay(200)
        }
        return bindService(repository)
    }

    // Create a channel to await the service connection result.
    val ch = Channel<Boolean>(capacity = 1)

    // Start the bind; the callbacks forward the connection result into our channel.
    repository.bindVpnService(
        AdStateStore.context,
        { ServiceConnectAction(repository, ch).invoke(it) },
        StopVpnLambda(ch, repository),
        ClearFlagLambda(ch)
    )

    // Suspend here until the callbacks deliver a result.
    val result: Boolean
    try {
        result = ch.receive()
        repository.setClientBound(true)
    } finally {
        // Releasing the flag lets callers waiting in the loop above return.
        repository.initialized.getAndSet(false)
    }

    // Returns the first value sent by the callbacks, true or false.
    return result
}
