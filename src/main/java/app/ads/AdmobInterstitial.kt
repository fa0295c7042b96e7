/*
 * Wraps one Google Mobile Ads interstitial for a single ad slot. Construction schedules a load
 * after a short random delay. The SDK's load, failure and close callbacks then update the loaded,
 * loading and dismissed flags and pass each event on to the registered AdEventListeners. Callers
 * check isLoaded, then call show, which displays the ad only when the SDK reports it ready.
 * Closing, failing to load, throwing during show, or throwing on both load attempts each send
 * every listener onDismiss followed by onRemoved with this instance.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.datasource.okhttp.DeviceInfo
import app.home.repository.VpnRepository
import app.location.store.CityAndServersType
import app.location.store.PremiumTimeTracker
import app.vpn.service.VpnApplication
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.miderex.lightsail.location.model.CityAndServersVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale
import kotlin.random.Random

class AdmobInterstitial(private val adSlot: Int, adId: String) : AdInstance {
    private var interstitial: InterstitialAd
    private var loaded = false
    /**
     * Starts true because init always schedules a load, and turns false only on load success or
     * failure, so an ad the SDK never answers stays loading.
     */
    private var loading = true
    /**
     * Set on the first close, after which later close and load-failure callbacks return early, so
     * the SDK paths send onDismiss at most once.
     */
    private var dismissed = false
    private var listeners: MutableList<AdEventListener> = ArrayList()

    private var vpnOn: Boolean = VpnRepository.getInstance().isConnected()

    init {
        interstitial =
            InterstitialAd(VpnApplication.context)
        interstitial.adUnitId = adId
        var loadTm = System.currentTimeMillis()
        interstitial.adListener = object : AdListener() {
            override fun onAdClosed() {
                if (dismissed) {
                    return
                }
                loaded = false
                dismissed = true
                snapshotListeners().forEach {
                    it.onDismiss()
                    it.onRemoved(this@AdmobInterstitial)
                }
            }

            override fun onAdFailedToLoad(code: Int) {
                // A failure that arrives after a successful load or a close is stale and is
                // ignored.
                if (loaded || dismissed) {
                    return
                }
                loading = false
                val dt = System.currentTimeMillis() - loadTm
                snapshotListeners().forEach {
                    // SDK error codes map to client codes: internal error gives 2, invalid request
                    // 0, network error 3, no fill 4; any other code sends no onFailed but still
                    // dismisses and removes.
                    when (code) {
                        AdRequest.ERROR_CODE_INTERNAL_ERROR -> {
                            it.onFailed(2)
                        }

                        AdRequest.ERROR_CODE_INVALID_REQUEST -> {
                            it.onFailed(0)
                        }

                        AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                            it.onFailed(3)
                        }

                        AdRequest.ERROR_CODE_NO_FILL -> {
                            it.onFailed(4)
                        }
                    }
                    it.onDismiss()
                    it.onRemoved(this@AdmobInterstitial)
                }
            }

            override fun onAdLeftApplication() {}
            override fun onAdOpened() {}
            override fun onAdClicked() {}
            override fun onAdLoaded() {
                // loading becomes false here, and also on a load failure.
                loading = false
                loaded = true
                snapshotListeners().forEach {
                    it.onLoaded()
                }
            }

            override fun onAdImpression() {
            }
        }
        vpnOn = VpnRepository.getInstance().isConnected()
        GlobalScope.launch(Dispatchers.Main) {
            // Waits 50 to 449 ms, since Random.nextLong(400) yields 0 to 399, then loads on the
            // main thread.
            delay(50 + Random.nextLong(400))
            safeLoadAds()
        }
    }

    override fun show(
        viewGroup: ViewGroup?,
        adId: Int?,
        parent: Activity?,
        listener: AdShowCallback?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // If the ad is not ready yet, nothing happens and no listener is told, so callers
                // should check isLoaded first.
                if (interstitial.isLoaded) {
                    interstitial.show()
                    snapshotListeners().forEach { it.onShown() }
                }
            } catch (e: Exception) {
                snapshotListeners().forEach {
                    it.onDismiss()
                    it.onRemoved(this@AdmobInterstitial)
                }
            }
        }

    }

    /**
     * Iterating over a copy lets a listener add or remove listeners inside a callback without a
     * ConcurrentModificationException.
     */
    private fun snapshotListeners(): List<AdEventListener> {
        return listeners.toList()
    }

    override fun isLoading(): Boolean = loading

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun addListener(listener: AdEventListener?) {
        listener ?: return
        listeners.add(listener)
    }

    override fun getServerCode(): String {
        // With the VPN on, the saved server JSON is parsed into a CityAndServersVo and its
        // abbreviation is upper-cased with Locale.ENGLISH, so "de" becomes "DE" on any device
        // language; a missing entry or abbreviation falls back to the device country.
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

    override fun isVpnOn(): Boolean {
        return vpnOn
    }

    override fun removeListener(listener: AdEventListener?) {
        listener ?: return
        listeners.remove(listener)
    }

    override fun getAdSlot(): Int {
        return adSlot
    }

    /**
     * Only exceptions thrown directly by loadAd land here, and they get one retry after 3 seconds;
     * a second throw sends the dismiss-and-remove pair without onFailed. Asynchronous failures
     * arrive through onAdFailedToLoad.
     */
    suspend fun safeLoadAds() {
        try {
            interstitial.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            delay(3000)
            try {
                interstitial.loadAd(AdRequest.Builder().build())
            } catch (e: Exception) {
                snapshotListeners().forEach {
                    it.onDismiss()
                    it.onRemoved(this@AdmobInterstitial)
                }
            }
        }
    }
}
