/*
 * Maps each Preferences snapshot to its cacheAllServersUpdateTime2Key value, passing null
 * downstream when that key was never stored.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class CacheAllServersUpdateTimeCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PreferencesKeys.cacheAllServersUpdateTime2Key])
    }
}
