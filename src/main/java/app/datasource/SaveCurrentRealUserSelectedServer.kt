/*
 * Keeps the chosen server in AdStateStore, also as fallbackServer when the status code is 3. It
 * then launches setUserSelectServerAction without waiting for it.
 */
package app.datasource

import com.miderex.lightsail.location.model.CityWithOneServerVo
import kotlinx.coroutines.launch

class SaveCurrentRealUserSelectedServer(private val server: CityWithOneServerVo?) {

    suspend fun invoke() {
        AdStateStore.cityServer = server
        if (AdStateStore.getStatusCode() == 3) AdStateStore.fallbackServer = server
        PreferencesKeys.launch { setUserSelectServerAction(server) }
    }
}
