/*
 * Saves the install referrer string with one DataStore edit transaction.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun PreferencesKeys.setInstallReferrer(referrer: String) {
    dataStoreHolder.value.edit(SaveInstallReferrerAction(referrer, null).asBlock())
}
