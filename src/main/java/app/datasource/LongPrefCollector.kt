package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongPrefCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits the PreferencesKeys.currentLanguageKey value, or null when none has been saved.
        delegate.emit(value[PreferencesKeys.currentLanguageKey])
    }
}
