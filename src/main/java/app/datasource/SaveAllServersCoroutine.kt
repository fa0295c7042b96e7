/*
 * Writes the given server list, which may be null, to the preferences DataStore in one atomic
 * edit, with SaveAllServersBlock making the changes.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock
import com.miderex.lightsail.location.model.AllServers2

internal class SaveAllServersCoroutine(private val servers: AllServers2?) {

    suspend fun run() {
        PreferencesKeys.dataStore.edit(SaveAllServersBlock(servers, null).asBlock())
    }
}
