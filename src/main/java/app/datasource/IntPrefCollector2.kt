/*
 * Forwards rating5StartsBeforeKey from each collected Preferences snapshot to the wrapped
 * collector as a nullable Long, null when unset.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IntPrefCollector2(
    private val upstream: FlowCollector<Long?>,
    mapper: LongFlowMapper2,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        upstream.emit(value[PreferencesKeys.rating5StartsBeforeKey])
    }
}
