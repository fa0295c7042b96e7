package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DoublePrefCollector(
    private val upstream: FlowCollector<Int?>,
    mapper: IntegerFlowMapper3,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Emits null rather than zero when PreferencesKeys.connectCountKey has no stored value.
        upstream.emit(value[PreferencesKeys.connectCountKey])
    }
}
