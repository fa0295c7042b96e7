package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits null rather than a default when nextGiveawayPremiumServersTimeKey has never been written.
 */
class ValuePrefCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        delegate.emit(value[PreferencesKeys.nextGiveawayPremiumServersTimeKey])
    }
}
