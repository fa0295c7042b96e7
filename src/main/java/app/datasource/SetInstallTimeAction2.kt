/*
 * Saves the install time as a Long in one DataStore edit.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun PreferencesKeys.setInstallTime(installTime: Long) {
    dataStoreHolder.value.edit(SetInstallTimeAction(installTime, null).asBlock())
}
