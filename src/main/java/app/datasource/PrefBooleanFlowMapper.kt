/*
 * Collector step that casts each upstream value to Preferences and passes on the
 * lastPressedLuckySpinTimeKey entry, which is null when unset.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PrefBooleanFlowMapper(private val upstream: FlowCollector<Any?>, source: MappedLongFlow) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit((value as Preferences)[PreferencesKeys.lastPressedLuckySpinTimeKey])
    }
}
