/*
 * Acts as the timeout side of a server fetch race: it waits on two shared flags and records a
 * timeout error in a shared reference.
 */
package app.location

import com.miderex.lightsail.location.model.AllServers2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

private suspend fun LocationRepository.fetchTimeout(
    fetchServerSFlag: AtomicBoolean,
    hasNetWorkFlag: AtomicBoolean,
    globalException: Ref.ObjectRef<Exception?>,
) : AllServers2? {
    // The wait lasts at most 10000 ms, and awaitIdle may end it earlier depending on the two
    // flags.
    awaitIdle(10000, listOf(fetchServerSFlag, hasNetWorkFlag))
    // A timeout is recorded only if no error is stored yet, so an earlier fetch failure is kept.
    if (globalException.element == null) {
        globalException.element = CancellationException("fetch servers exceed 10s")
    }
    // Every path returns null, so this racer never supplies server data.
    return null
}

/** UpdateJob's first racer: ends after 10 s, or once both flags are set, with null. */
internal suspend fun primaryServerRequest(
    repository: LocationRepository,
    fetchServerSFlag: AtomicBoolean,
    hasNetWorkFlag: AtomicBoolean,
    globalException: Ref.ObjectRef<Exception?>,
): AllServers2? = repository.fetchTimeout(fetchServerSFlag, hasNetWorkFlag, globalException)
