package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ServerFlagCollector(private val collector: FlowCollector<Any?>, flow: BooleanFlowAdapter) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing PreferencesKeys.isFirstInAppKey reads as true, so an untouched store reports true.
        collector.emit(value.get(PreferencesKeys.isFirstInAppKey) ?: true)
    }
}
