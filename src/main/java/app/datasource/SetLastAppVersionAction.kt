/*
 * Saves the last app version number in one DataStore edit.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun PreferencesKeys.setLastAppVersion(appVersion: Int) {
    dataStoreHolder.value.edit(SetLastAppVersionBlock(appVersion, null).asBlock())
}
