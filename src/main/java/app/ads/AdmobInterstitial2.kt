/*
 * Wraps one interstitial for an ad slot like AdmobInterstitial, but passes SDK load callbacks to
 * an AdmobLoadListener built with this instance and reloads on every network change. Its
 * load-state fields are internal and mutable, and listenerSnapshot and refreshAd let other code in
 * the module read the listeners and start another load. show runs synchronously on the caller's
 * thread, and an exception there sends only onDismiss, with no onRemoved.
 */
package app.ads

import app.network.currentNetwork
import android.app.Activity
import android.net.Network
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.datasource.okhttp.DeviceInfo
import app.home.repository.VpnRepository
import app.location.store.CityAndServersType
import app.location.store.PremiumTimeTracker
import app.network.NetworkMonitor
import app.vpn.service.VpnApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.miderex.lightsail.location.model.CityAndServersVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale
import kotlin.random.Random

internal class AdmobInterstitial2(
    internal val adSlot: Int,
    adId: String
) : AdInstance {
    internal val loadChannel: Channel<Boolean> = Channel(1)
    internal var lastLoadTime: Long = System.currentTimeMillis()
    internal var errorCode = 0
    internal var retries = 0
    internal var loaded = false
    internal var loading = true
    private var dismissed = false
    internal var failed = false
    private var interstitial: InterstitialAd
    private var listeners: MutableList<AdEventListener> = ArrayList()
    /**
     * Each network value the monitor delivers starts a fresh load, so a reconnect retries loading
     * without any caller action.
     */
    internal var networkLiveData = Observer<Network> {
        startLoadAd()
    }

    private var vpnOn: Boolean = VpnRepository.getInstance().isConnected()

    init {
        loadChannel.poll()
        // observeForever must be called on the main thread, so this constructor must run there. If
        // the LiveData already holds a network, the observer fires at once and adds a load on top
        // of the one started below.
        NetworkMonitor.getInstance().currentNetwork.observeForever(networkLiveData)
        interstitial = InterstitialAd(VpnApplication.context)
        interstitial.adUnitId = adId
        interstitial.adListener = AdmobLoadListener(this)
        startLoadAd()
    }

    override fun addListener(listener: AdEventListener?) {
        listener ?: return
        listeners.add(listener)
    }

    override fun getAdSlot(): Int = adSlot

    override fun getServerCode(): String {
        return if (vpnOn) {
            val shared = VpnApplication.pref
            val json = shared.getString("UserSelectServer", null)

            val city: CityAndServersVo? = json?.let {
                PremiumTimeTracker.gson.fromJson(it, CityAndServersType().type)
            }
            city?.abbreviation?.toUpperCase(Locale.ENGLISH) ?: DeviceInfo.getCountryCode()
        } else {
            DeviceInfo.getCountryCode()
        }
    }

    override fun isLoading(): Boolean = loading

    override fun isLoaded(): Boolean = loaded

    override fun isVpnOn(): Boolean = vpnOn

    override fun removeListener(listener: AdEventListener?) {
        listener ?: return
        listeners.remove(listener)
    }

    override fun show(
        viewGroup: ViewGroup?,
        adId: Int?,
        parent: Activity?,
        listener: AdShowCallback?
    ) {
        try {
            if (interstitial.isLoaded) {
                interstitial.show()
                snapshotListeners().forEach { it.onShown() }
            }
        } catch (e: Exception) {
            snapshotListeners().forEach { it.onDismiss() }
        }
    }

    private fun snapshotListeners(): List<AdEventListener> {
        return listeners.toList()
    }

    /**
     * Re-reads the VPN state on every load request, so getServerCode follows the connection at the
     * latest load, then loads on the main thread after 50 to 149 ms.
     */
    fun startLoadAd() {
        vpnOn = VpnRepository.getInstance().isConnected()
        GlobalScope.launch(Dispatchers.Main) {
            delay(50 + Random.nextLong(100))
            safeLoadAds()
        }
    }

    /**
     * Retries once after 3 seconds like AdmobInterstitial, but a second exception is swallowed and
     * no listener is told.
     */
    private suspend fun safeLoadAds() {
        try {
            interstitial.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            delay(3000)
            try {
                interstitial.loadAd(AdRequest.Builder().build())
            } catch (e: Exception) {
            }
        }
    }

    internal fun listenerSnapshot(): List<AdEventListener> = snapshotListeners()

    internal fun refreshAd() = startLoadAd()
}
