package attribution

import android.content.Context
import com.kochava.base.Tracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Starts the Kochava tracker for the app guid and waits (up to the attribution timeout) for its
 * attribution: the pair is (network, campaign), both null when none arrives in time.
 */
class KochavaRepository {
    companion object {
        @Suppress("UNCHECKED_CAST")
        val instance: KochavaRepository by lazy(KochavaRepositoryProvider.INSTANCE as () -> KochavaRepository)
    }

    suspend fun safeStartKochavaTracker(context: Context, kochavaId: String, result: Channel<Pair<String?, String?>>): Pair<String?, String?> {
        // A tracker that fails to start leaves the wait below to time out.
        try {
            Tracker.configure(
                Tracker.Configuration(context)
                    .setAppGuid(kochavaId)
                    .setAttributionUpdateListener(KochavaAttributionListener(this, result))
            )
        } catch (e: Exception) {
        }
        return withTimeoutOrNull(AttributionState.getConfig().timeout) { result.receive() } ?: Pair(null, null)
    }
}
