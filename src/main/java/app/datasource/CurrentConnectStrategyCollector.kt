/*
 * Turns each Preferences snapshot into its currentConnectStrategyKey value for downstream,
 * emitting null if nothing is stored there.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class CurrentConnectStrategyCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PreferencesKeys.currentConnectStrategyKey])
    }
}
