package app.dns

import java.net.SocketAddress
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import kotlin.coroutines.Continuation

/**
 * Hands the channel to the client when its selection key is selected.
 */
internal class ChannelSelectHandler(
    private val channel: DatagramChannel,
    private val client: Dns2Socks5Client,
    address: SocketAddress,
    continuation: Continuation<*>,
) : (SelectionKey) -> Unit {

    override fun invoke(key: SelectionKey) {
        // The selected key itself is not read; the client always gets the channel this handler was
        // built with.
        channel.let(client::handleChannel)
    }
}
