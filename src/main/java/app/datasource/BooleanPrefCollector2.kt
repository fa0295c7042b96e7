/*
 * Forwards isSmoothCastingKey from each collected Preferences snapshot to the wrapped collector,
 * substituting false when the key is absent.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefCollector2(
    private val upstream: FlowCollector<Boolean>,
    mapper: BooleanMappedFlow,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        upstream.emit(value[PreferencesKeys.isSmoothCastingKey] ?: false)
    }
}
