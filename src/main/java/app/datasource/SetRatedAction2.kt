/*
 * Applies SetRatedAction within one DataStore edit; it takes no input value.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

class SetRatedAction2 {
    suspend operator fun invoke() {
        PreferencesKeys.dataStore.edit(SetRatedAction(null).asBlock())
    }
}
