/*
 * Keeps one AdMob rewarded ad ready as an AdInstance, and each load replaces the RewardedAd object
 * through loadAd. The constructor subscribes to connectivity changes and starts the first load.
 * Showing needs an activity and a handle, which goes weakly to a RewardedCallback that reloads
 * once the ad closes. While a load is pending, a network change restarts the load timer and
 * re-reads the VPN state, and that state decides whether getServerCode uses the stored server or
 * the device country.
 */
package app.ads

import app.network.getConnectivityLiveData
import app.network.NetworkMonitor
import android.app.Activity
import android.net.Network
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.datasource.okhttp.DeviceInfo
import app.home.repository.VpnRepository
import app.location.store.CityAndServersType
import app.location.store.PremiumTimeTracker
import app.network.NetworkRepository
import app.vpn.service.BaseApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.miderex.lightsail.location.model.CityAndServersVo
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardedAdHolder(
    internal val type: Int,
    internal val adId: String
) : AdInstance {

    internal var retryCount = 0
    internal var delayedRetryCount = 0
    internal var loading = true
    internal var loaded = false
    internal var failed = false

    internal val listeners = mutableListOf<AdEventListener>()

    internal val eventChannel = Channel<Boolean>(1)
    private val requestId = 0

    internal var loadStartTime = System.currentTimeMillis()
    private var premium = VpnRepository.instance.isConnected()

    override fun isVpnOn(): Boolean
        = premium

    override fun getServerCode(): String {
        // While connected, the stored server's abbreviation is upper-cased; when not connected, or
        // when the preference, parse result or abbreviation is null, the device country code is
        // used.
        return if (premium) {
            BaseApplication.preferences.getString("UserSelectServer", null)?.let { str ->
                PremiumTimeTracker.gson.fromJson<CityAndServersVo>(str, CityAndServersType().type
                )?.abbreviation?.toUpperCase(Locale.ENGLISH)
            } ?: DeviceInfo.getCountryCode()
        } else {
            DeviceInfo.getCountryCode()
        }
    }

    internal val networkLiveData = object : Observer<Network> {
        override fun onChanged(it: Network?) {
            // Only a pending load is affected; once loading is cleared, network changes leave the
            // timer and VPN flag alone.
            if (isLoading()) {
                loadStartTime = System.currentTimeMillis()
                premium = VpnRepository.instance.isConnected()
            }
        }
    }

    internal var rewardedAd: RewardedAd

    init {
        eventChannel.poll()
        val monitor = NetworkMonitor.getInstance()
        // Registered before the first load so that a network change during that load is seen;
        // observeForever ignores lifecycles and stays until removed.
        monitor.getConnectivityLiveData().observeForever(networkLiveData)
        // type is passed on as loadAd's requestId.
        rewardedAd = loadAd(type, adId)
    }

    override fun isLoaded(): Boolean
        {
            return loaded
        }

    override fun isLoading(): Boolean
        {
            return loading
        }

    override fun show(
        parent: ViewGroup?,
        preferWidth: Int?,
        activity: Activity?,
        evt: AdHandle?
    ) {
        if (activity == null || evt == null) {
            throw IllegalStateException("can not use rewarded ad without activity and RewardedAdShowListener")
        }
        // An ad that is not loaded yet is silently skipped, and no listener is told.
        if (rewardedAd.isLoaded) {
            // Held weakly so the callback does not keep the handle alive after its screen goes
            // away.
            val ref = WeakReference(evt)
            rewardedAd.show(activity, RewardedCallback(this, ref))
            listeners.toList().forEach { it.onShown() }
        }
    }

    override fun addListener(e: AdEventListener?) {
        if (e == null) {
            return
        }
        listeners.add(e)
    }

    override fun removeListener(e: AdEventListener?) {
        if (e == null) {
            return
        }
        listeners.remove(e)
    }

    override fun getAdSlot(): Int
        {
            return type
        }

    /**
     * Returns the new RewardedAd at once, before its load starts, and the caller must store it in
     * rewardedAd because show checks that field. Each call clears loaded and restarts the timer.
     */
    fun loadAd(requestId: Int, adId: String): RewardedAd {
        loaded = false
        loading = true

        val rewardedAd = RewardedAd(BaseApplication.appContext!!, adId)
        premium = VpnRepository.instance.isConnected()
        loadStartTime = System.currentTimeMillis()
        GlobalScope.launch(Dispatchers.Main) {
            // A random start delay of 50 to 149 ms, then up to two load attempts 3 seconds apart;
            // a second exception is swallowed without notifying listeners.
            delay(50 + Random.nextLong(100))
            val callback = AdmobRewardedLoadCallback(AdmobRewardedLoader(this@RewardedAdHolder, requestId, adId))
            try {
                rewardedAd.loadAd(AdRequest.Builder().build(), callback)
            } catch (e: Exception) {
                delay(3000)
                try {
                    rewardedAd.loadAd(AdRequest.Builder().build(), callback)
                } catch (e1: Exception) {
                    // give up after the second attempt
                }
            }
        }

        return rewardedAd
    }

    fun listeners(): List<AdEventListener> {
        return listeners.toList()
    }

}
