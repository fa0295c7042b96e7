package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ProxyPrefCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Forwards the PreferencesKeys.clickExceedTimeKey value, where null means it was never stored.
        delegate.emit(value[PreferencesKeys.clickExceedTimeKey])
    }
}
