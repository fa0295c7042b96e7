package app.datasource

import androidx.datastore.preferences.core.edit

/**
 * Suspends until the install time edit is committed to disk.
 */
suspend fun PreferencesKeys.setInstallTime(installTime: Long) {
    dataStoreHolder.value.edit(SetInstallTimeAction(installTime))
}
