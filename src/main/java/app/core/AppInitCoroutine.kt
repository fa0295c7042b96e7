/*
 * Writes the region code read from AdStateStore into the Crashlytics log, and quietly swallows any
 * exception from getting the reporter, reading the region or logging.
 */
package app.core

import app.datasource.AdStateStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.initAppReporter() {
    try {
        val reporter = FirebaseCrashlytics.getInstance()
        val countryCode = AdStateStore.getRegion()
        try {
            reporter.log(countryCode)
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
}
