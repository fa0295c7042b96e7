/*
 * Collector step that casts each upstream value to Preferences and passes on the
 * lastInvitationCountKey entry, or 2 when no value is stored.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PrefIntFlowMapper(private val upstream: FlowCollector<Any?>, source: MappedIntegerFlow) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit((value as Preferences)[PreferencesKeys.lastInvitationCountKey] ?: 2)
    }
}
