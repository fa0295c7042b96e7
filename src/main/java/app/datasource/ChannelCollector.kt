/*
 * Forwards the channelKey value of every Preferences snapshot downstream, or null while the key is
 * absent.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class ChannelCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PreferencesKeys.channelKey])
    }
}
