/*
 * Stores the chosen city and servers as JSON under UserSelectServer, the key loadUserSelection
 * reads on each connection attempt.
 */
package app.home.repository

import app.vpn.service.VpnApplication
import app.location.store.PremiumTimeTracker
import com.miderex.lightsail.location.model.CityAndServersVo

/**
 * 保存用户选择的节点
 */
suspend fun saveSelectServer(
    cityAndServersVo: CityAndServersVo?,
) {
    VpnApplication.pref.edit().putString("UserSelectServer", PremiumTimeTracker.gson.toJson(cityAndServersVo)).apply()
}
