/*
 * Forwards each Preferences snapshot's premiumServerTimeKey value downstream, emitting null until
 * that key has been written.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class PremiumServerTimeCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PreferencesKeys.premiumServerTimeKey])
    }
}
