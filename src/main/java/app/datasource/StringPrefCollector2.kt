/*
 * Forwards upgradeVersionKey from each collected Preferences snapshot to the wrapped collector as
 * a nullable Int, null when unset.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StringPrefCollector2(
    private val upstream: FlowCollector<Int?>,
    mapper: IntegerFlowMapper22,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        upstream.emit(value[PreferencesKeys.upgradeVersionKey])
    }
}
