/*
 * Writes count into the preferences DataStore in a single edit through the
 * SaveGiveawayPremiumServersCountInADay action.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

class SaveGiveawayPremiumServersCountInADay2(private val count: Int) {

    suspend fun invoke() {
        val context = PreferencesKeys.dataStore
        context.edit(SaveGiveawayPremiumServersCountInADay(count, null).asBlock())
    }
}
