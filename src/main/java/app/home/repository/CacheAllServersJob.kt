/*
 * Fetches the full server list and, only when one comes back, saves it as JSON in the app
 * preferences together with the time it was saved.
 */
package app.home.repository

import app.vpn.service.BaseApplication
import app.location.store.PremiumTimeTracker
import java.util.Calendar
import java.util.TimeZone

//缓存所有服务器
suspend fun cacheAllServers(connectionRepository: ConnectionRepository) {

    // A null result leaves both the stored list and its timestamp as they were.
    val allServers = connectionRepository.loadAllServers()
    if (allServers != null) {
        BaseApplication.preferences.edit()
            .putString(
                "allServers",
                PremiumTimeTracker.gson.toJson(allServers),
            )
            .apply()
        // The stored value is in epoch milliseconds, which come out the same whatever time zone
        // the calendar is given.
        BaseApplication.preferences.edit().putLong(
            "cacheAllServersUpdateTime",
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.getTime(),
        ).apply()
    }
}
