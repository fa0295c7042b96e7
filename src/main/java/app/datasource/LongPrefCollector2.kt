/*
 * Reads giveawayPremiumServersTimeCountADayKey from each collected Preferences snapshot and
 * forwards it unchanged to the wrapped collector, null when unset.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongPrefCollector2(
    private val upstream: FlowCollector<Int?>,
    mapper: IntegerFlowMapper2,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        upstream.emit(value[PreferencesKeys.giveawayPremiumServersTimeCountADayKey])
    }
}
