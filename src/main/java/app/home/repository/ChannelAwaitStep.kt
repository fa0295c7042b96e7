/*
 * Suspends for the first bind result, stores it in ref, then notifies the owner.
 */
package app.home.repository

import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref

internal suspend fun awaitFirstValue(
    channel: Channel<Boolean>,
    ref: Ref.BooleanRef,
    owner: VpnRepository,
) {
    ref.element = channel.receive()
    owner.onBindResult()
}
