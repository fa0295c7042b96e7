package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class LastMccListCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits null when PreferencesKeys.lastMccListKey has not been stored yet.
        downstream.emit(value[PreferencesKeys.lastMccListKey])
    }
}
