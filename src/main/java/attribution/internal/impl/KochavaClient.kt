package attribution.internal.impl

import android.content.Context
import attribution.AttributionState
import com.kochava.base.AttributionUpdateListener
import com.kochava.base.Tracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * Starts the Kochava tracker for the app guid and waits (up to the attribution timeout) for its
 * attribution: the pair is (network, campaign), both null when none arrives in time.
 */
class KochavaClient {
    companion object {
        val instance = KochavaClient()
    }

    suspend fun fetch(context: Context, kochavaId: String, result: Channel<Pair<String?, String?>>): Pair<String?, String?> {
        Tracker.configure(
            Tracker.Configuration(context)
                .setAppGuid(kochavaId)
                .setAttributionUpdateListener(AttributionUpdateListener { attribution ->
                    // A missing network or campaign becomes an empty string.
                    val json = JSONObject(attribution)
                    result.offer(Pair(json.optString("network"), json.optString("campaign")))
                })
        )
        return withTimeoutOrNull(AttributionState.getConfig().timeout) { result.receive() } ?: Pair(null, null)
    }
}
