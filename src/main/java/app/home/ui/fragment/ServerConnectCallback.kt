/*
 * Connects the connect button's listener events to the home fragment. A start delegates to the
 * fragment and sets the ads scene. A stop launches the VPN stop on the main dispatcher and logs a
 * user-stop event. The premium check rebuilds the saved server selection from its JSON preference.
 */
package app.home.ui.fragment

import app.ads.AdsRepository
import app.analysis.TrackingScope
import app.analysis.UserStopCoroutine
import app.location.store.PremiumTimeTracker
import app.vpn.service.VpnApplication
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.CityAndServersVo
import com.miderex.lightsail.widget.StartView2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ServerConnectCallback(val fragment: HomeFragment) : StartView2.Listener {

    override fun isPremiumAllowed(): Boolean {
        // 处理付费服务
        val serverStr = VpnApplication.pref.getString("UserSelectServer", null)
        var server: CityAndServersVo? = null
        // A missing "UserSelectServer" preference leaves server null, so the check below returns
        // false.
        serverStr?.let {
            server = PremiumTimeTracker.getGson2().fromJson<CityAndServersVo>(serverStr, object : TypeToken<CityAndServersVo>() {}.type)
        }

        // All three conditions must hold. The bound is inclusive, so a tracker result of exactly
        // 600000 still allows premium.
        return server != null && server!!.isPremium && PremiumTimeTracker.updatePremiumServerTime() <= 600000
    }

    override fun onConnectStart() {
        fragment.handleStartClick()
        AdsRepository.getInstance().setScene(6);
    }

    override fun onStopRequested() {
        // Dispatchers.Main.immediate runs the stop at once when already on the main thread. The
        // tracking launch does not wait for it.
        GlobalScope.launch(Dispatchers.Main.immediate) { stopVpnOnHomeStop() }
        TrackingScope.launch(block = UserStopCoroutine())
    }
}
