/*
 * Persists a nullable CityWithOneServerVo by running SaveUserSelectServer's block within one
 * DataStore edit; a null server is passed along unchanged.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import com.miderex.lightsail.location.model.CityWithOneServerVo
import app.ads.asBlock

suspend fun setUserSelectServerAction(server: CityWithOneServerVo?) {
    PreferencesKeys.dataStore.edit(SaveUserSelectServer(server, null).asBlock())
}
