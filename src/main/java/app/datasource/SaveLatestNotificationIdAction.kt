package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun saveLatestNotificationIdAction(id: Int) {
    // DataStore serializes edit calls, so concurrent saves apply one at a time.
    PreferencesKeys.dataStore.edit(SaveLatestNotificationId(id, null).asBlock())
}
