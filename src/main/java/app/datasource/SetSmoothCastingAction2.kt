/*
 * Persists the smoothCasting flag by applying SetSmoothCastingAction within a single DataStore
 * edit, suspending until it completes.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

class SetSmoothCastingAction2(private val smoothCasting: Boolean) {
    suspend operator fun invoke() {
        PreferencesKeys.dataStore.edit(SetSmoothCastingAction(smoothCasting, null).asBlock())
    }
}
