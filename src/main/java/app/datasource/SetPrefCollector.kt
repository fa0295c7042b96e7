/*
 * Forwards lastInvitationCountKey from each collected Preferences snapshot to the wrapped
 * collector, null while no count has been stored.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SetPrefCollector(
    private val upstream: FlowCollector<Int?>,
    mapper: InvitationCountFlow,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        upstream.emit(value[PreferencesKeys.lastInvitationCountKey])
    }
}
