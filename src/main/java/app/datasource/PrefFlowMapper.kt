/*
 * Collector step that casts each upstream value to Preferences and passes on the
 * userSelectServer2Key entry, which is null when unset.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PrefFlowMapper(private val upstream: FlowCollector<Any?>, source: MappedStringFlow2) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit((value as Preferences)[PreferencesKeys.userSelectServer2Key])
    }
}
