package app.datasource

import androidx.datastore.preferences.core.edit

suspend fun saveNextGiveawayPremiumServersTimeAction(time: Long) {
    // The time value is handed to the edit block unchanged.
    dataStoreHolder.edit(SaveNextGiveawayServersTimeAction(time))
}
