/*
 * Handles a failure from reading preferences: an IOException becomes one empty Preferences
 * emission, so readers see every key unset, while any other error is rethrown.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

private class PreferencesIoRecovery(
    private val collector: FlowCollector<Preferences>,
    private val failure: Throwable,
) {
    suspend operator fun invoke() {
        if (failure is IOException) {
            collector.emit(emptyPreferences())
        } else {
            throw failure
        }
    }
}
