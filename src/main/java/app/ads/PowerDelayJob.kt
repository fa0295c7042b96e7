/*
 * Suspends for the current powerBase entry read as whole seconds, e.g. 3 waits 3000 ms.
 */
package app.ads

import kotlinx.coroutines.delay

suspend fun PowerDelayJob(repository: AdsRepository) {
        val base = repository.powerBase[repository.current]
        val powerPolicyMs = (base as Number).toLong() * 1000
        delay(powerPolicyMs)
    }
