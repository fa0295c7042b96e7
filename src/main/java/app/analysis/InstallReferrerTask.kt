/*
 * Records install-campaign data from referrer parameters as Firebase user properties, then logs
 * the campaign details. Organic sources are logged once. Other installs are logged again about 10
 * and 30 seconds later.
 */
package app.analysis

import app.remote.firebase.FirebaseRepository
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

@OptIn(kotlin.time.ExperimentalTime::class)
class InstallReferrerTask(private val params: HashMap<String, String>) : CoroutineTask() {
    constructor(params: HashMap<String, String>, continuation: kotlin.coroutines.Continuation<*>?) : this(params)

    override suspend operator fun invoke() {
        // A missing key yields null. User properties receive that null, while logCampaignDetails
        // receives "unknown" instead.
        val utm_source = params["utm_source"]
        val utm_medium = params["utm_medium"]
        val utm_campaign = params["utm_campaign"]

        FirebaseRepository.getInstance().apply {
            setUserProperty("source", utm_source)
            setUserProperty("medium", utm_medium)
            setUserProperty("campaign", utm_campaign)
            logCampaignDetails(
                utm_source ?: "unknown",
                utm_medium ?: "unknown",
                utm_campaign ?: "unknown"
            )
        }

        // Organic installs are logged only once
        if (utm_source.equals("direct", true) || utm_source.equals("not set", true) || utm_source.equals("not%20set", true))
            // The comparison ignores case. A null source matches none of these values, so it takes
            // the campaign path.
            return

        // Campaign installs are logged again after a delay
        delay(10.seconds)
        FirebaseRepository.getInstance().logCampaignDetails(
            utm_source ?: "unknown",
            utm_medium ?: "unknown",
            utm_campaign ?: "unknown"
        )

        // Both delays are suspending. If the coroutine is cancelled during a wait, the remaining
        // logs never happen.
        delay(20.seconds)
        FirebaseRepository.getInstance().logCampaignDetails(
            utm_source ?: "unknown",
            utm_medium ?: "unknown",
            utm_campaign ?: "unknown"
        )
    }
}
