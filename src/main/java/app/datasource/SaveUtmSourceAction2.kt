/*
 * Stores the given UTM source through one DataStore edit that applies SaveUtmSourceAction,
 * suspending until it finishes.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

private class SaveUtmSourceAction2(private val utmSource: String) {
    suspend operator fun invoke() {
        PreferencesKeys.dataStore.edit(SaveUtmSourceAction(utmSource, null).asBlock())
    }
}
