package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SetStringPrefCollector(
    private val upstream: FlowCollector<Int?>,
    mapper: UploadProbabilityFlow,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The value is forwarded as stored; null means the key is absent.
        upstream.emit(value[PreferencesKeys.probabilityKey])
    }
}
