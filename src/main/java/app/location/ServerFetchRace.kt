package app.location

import app.location.api.DistApi
import com.miderex.lightsail.location.model.AllServers
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref

/** Races primary and secondary-source fetches; first to resolve wins; rethrows the recorded error when no result arrives. */
internal suspend fun LocationRepository.fetchServerRace(
    distApi: DistApi,
    errorRef: Ref.ObjectRef<Exception?>,
    startTime: Long
): AllServers? {
    val primaryFlag = Ref.BooleanRef()
    val secondaryFlag = Ref.BooleanRef()
    // Clears any error left from an earlier round before this race.
    errorRef.element = null
    return coroutineScope {
        val primaryDeferred = async(start = CoroutineStart.LAZY) { fetchPrimaryServers(distApi, primaryFlag, secondaryFlag, startTime) }
        val secondaryDeferred = async(start = CoroutineStart.LAZY) { fetchSecondaryServers(distApi, primaryFlag, secondaryFlag, startTime) }
        // The first deferred to finish wins, even with null. The other fetch is then cancelled so
        // coroutineScope does not wait for it before returning.
        val selected = select<AllServers?> {
            primaryDeferred.onAwait { passServerThrough(it) }
            secondaryDeferred.onAwait { passServerThrough(it) }
        }
        primaryDeferred.cancel()
        secondaryDeferred.cancel()
        // A null winner rethrows any recorded error, keeping the UnknownHostException type apart
        // from other failures.
        if (selected == null) {
            errorRef.element?.let { e ->
                if (e is java.net.UnknownHostException) throw UnknownHostException(e.message) else throw Exception(e.message)
            }
        }
        selected
    }
}
