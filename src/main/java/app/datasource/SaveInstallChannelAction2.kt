/*
 * Persists the install channel string through a single DataStore edit transaction.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun PreferencesKeys.saveInstallChannel(installChannel: String) {
    dataStoreHolder.value.edit(SaveInstallChannelAction(installChannel, null).asBlock())
}
