package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(private val collector: FlowCollector<Any?>, flow: IntegerFlowAdapter) :
    FlowCollector<Preferences> {
    /**
     * Forwards PreferencesKeys.latestNotificationIdKey's value, or null when that key is absent.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value.get(PreferencesKeys.latestNotificationIdKey))
    }
}
