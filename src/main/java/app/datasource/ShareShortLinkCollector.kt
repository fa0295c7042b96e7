/*
 * Maps every Preferences snapshot to its shareShortLinkKey value for downstream, which receives
 * null while that key is unset.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class ShareShortLinkCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PreferencesKeys.shareShortLinkKey])
    }
}
