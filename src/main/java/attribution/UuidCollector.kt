package attribution

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** The map step of PreferencesKeys.uuidFlow: hands on the uuid stored in each Preferences, "" while none is stored. */
class UuidCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = downstream.emit(value[PreferencesKeys.uuidKey] ?: "")
}
