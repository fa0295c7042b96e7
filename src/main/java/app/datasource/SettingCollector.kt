package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SettingCollector(
    private val collector: FlowCollector<Any?>,
    flow: MappedStringFlow3,
) : FlowCollector<Preferences> {
    /**
     * Forwards only PreferencesKeys.subchannelKey's value, or null when that key is absent.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value.get(PreferencesKeys.subchannelKey))
    }
}
