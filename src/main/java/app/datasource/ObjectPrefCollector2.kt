/*
 * Forwards lastPremiumServerUpdateKey from every Preferences snapshot it receives to the wrapped
 * collector, passing null when the key is absent.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ObjectPrefCollector2(
    private val upstream: FlowCollector<Long?>,
    mapper: LongMappedFlow,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        upstream.emit(value[PreferencesKeys.lastPremiumServerUpdateKey])
    }
}
