package app.datasource

import androidx.datastore.preferences.core.edit

/**
 * Returns only after the referrer is persisted, and an IO failure surfaces here.
 */
suspend fun PreferencesKeys.setInstallReferrer(referrer: String) {
    dataStoreHolder.value.edit(SaveInstallReferrerAction(referrer))
}
