/*
 * Repeatedly races the two server fetches while refreshing stays true, caching each success in
 * allServers and preferences with a UTC timestamp. A failed round retries after one second; three
 * failures or one success trigger a 30-minute wait.
 */
package app.location

import app.vpn.service.BaseApplication
import app.location.store.PremiumTimeTracker
import com.miderex.lightsail.location.model.AllServers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import java.net.UnknownHostException
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.internal.Ref

suspend fun LocationRepository.startUpdatingLoop() {
    // A second concurrent caller returns at once while refreshing is already true.
    if (!this.refreshing.compareAndSet(false, true)) return
    val errorRef = Ref.ObjectRef<Exception?>()
    errorRef.element = null
    var serverResult: AllServers? = null
    var attempt = 0
    while (this.refreshing.get()) {
        if (attempt >= 3) {
            delay(1800000L) // 30 minutes
            attempt = 0
        }
        // Short pause before retrying after a failed round
        when (errorRef.element) {
            is UnknownHostException -> delay(1000L)
            is Exception -> delay(1000L)
        }
        serverResult = null
        try {
            // Rounds over 15000 ms time out and count as failures below.
            serverResult = withTimeout(15000) {
                fetchServerRace(dataSource, errorRef, System.currentTimeMillis())
            }
        } catch (e: Exception) {
            // The race clears errorRef itself, so only failed rounds leave it set for the pause.
            errorRef.element = e
            attempt++
        }
        if (serverResult != null) {
            allServers = serverResult
            BaseApplication.preferences.edit()
                .putString("allServers", PremiumTimeTracker.gson2.toJson(allServers))
                .apply()
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val now = cal.time
            BaseApplication.preferences.edit().putLong("cacheAllServersUpdateTime", now.time).apply()
            // Forces the next iteration into the 30-minute sleep.
            attempt = 3
        }
    }
}
