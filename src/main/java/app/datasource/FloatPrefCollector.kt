package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FloatPrefCollector(
    private val upstream: FlowCollector<String?>,
    mapper: StringFlowMapper2,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Emits the stored string, or null when none was saved.
        upstream.emit(value[PreferencesKeys.allServers2Key])
    }
}
