/*
 * Stores a Long time by applying SaveNextGiveawayServersTimeAction's block inside one DataStore
 * edit.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun saveNextGiveawayPremiumServersTimeAction(time: Long) {
    PreferencesKeys.dataStore.edit(SaveNextGiveawayServersTimeAction(time, null).asBlock())
}
