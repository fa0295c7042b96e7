/*
 * Persists the install sub-channel string through a single DataStore edit transaction.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun PreferencesKeys.saveInstallSubChannel(subChannel: String) {
    dataStoreHolder.value.edit(SaveInstallSubChannelAction(subChannel, null).asBlock())
}
