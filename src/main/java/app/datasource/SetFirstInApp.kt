/*
 * Applies ClearFirstInAppFlagAction to the preferences DataStore in a single edit; it takes no
 * arguments.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

class SetFirstInApp {

    suspend fun invoke() {
        val context = PreferencesKeys.dataStore
        context.edit(ClearFirstInAppFlagAction(null).asBlock())
    }
}
