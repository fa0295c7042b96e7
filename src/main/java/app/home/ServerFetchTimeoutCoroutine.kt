/*
 * Timeout guard for a server fetch. It polls through pollUntilDone with a 6000 ms limit while
 * watching three cancel flags. Afterwards it records a CancellationException in the shared
 * lastError ref, unless an error is already there, and it always returns null.
 */
package app.home

import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class ServerFetchTimeoutCoroutine(
    private val fetcher: ConnectionRepository,
    private val primaryCancelled: AtomicBoolean,
    private val secondaryCancelled: AtomicBoolean,
    private val tertiaryCancelled: AtomicBoolean,
    private val lastError: Ref.ObjectRef<Exception>
) {

    suspend operator fun invoke(): Unit? {
        fetcher.pollUntilDone(
            timeoutMillis = 6000L,
            cancelledFlags = listOf(primaryCancelled, secondaryCancelled, tertiaryCancelled)
        )

        // An error already recorded by another fetch is kept.
        if (lastError.element == null) {
            lastError.element = CancellationException("fetch servers exceed 10s")
        }
        return null
    }
}
