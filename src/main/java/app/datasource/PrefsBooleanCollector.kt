package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class PrefsBooleanCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When PreferencesKeys.usedBeforeKey was never written, true is emitted rather than false.
        downstream.emit(value[PreferencesKeys.usedBeforeKey] ?: true)
    }
}
