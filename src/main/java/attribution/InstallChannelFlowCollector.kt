package attribution

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** The map step of ChannelFlow (the network layer's install channel): hands on the install channel stored in each Preferences, "" while none is stored. */
class InstallChannelFlowCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = downstream.emit(value[PreferencesKeys.channelKey] ?: "")
}
