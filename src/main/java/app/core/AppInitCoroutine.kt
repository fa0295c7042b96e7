package app.core

import app.datasource.AdStateStore
import c0.d.d.r.e
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.initAppReporter() {
    // Exceptions from the lookup or the report are swallowed, so the caller never sees them.
    try {
        val reporter = e.a()
        val countryCode = AdStateStore.getRegion()
        try {
            reporter.b(countryCode)
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
}
