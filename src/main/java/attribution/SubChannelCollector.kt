package attribution

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** The map step of SubChannelFlow: hands on the install sub-channel stored in each Preferences, "" while none is stored. */
class SubChannelCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = downstream.emit(value[PreferencesKeys.subChannelKey] ?: "")
}
