/*
 * Forwards each Preferences snapshot's userSelectProxyKey value downstream, emitting null whenever
 * that key holds no stored value.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class UserSelectProxyCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PreferencesKeys.userSelectProxyKey])
    }
}
