/*
 * Wraps one Audience Network interstitial as an AdInstance. The constructor attaches an
 * InterstitialListener holding a start timestamp and schedules the first load on the main thread.
 * That listener writes the loading, loaded and failed flags back here and notifies the registered
 * listeners. This class notifies them itself when a loaded ad has expired or both load attempts
 * throw. Every notification loop walks a copy of the list, so a listener may call removeListener
 * from inside onRemoved.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.datasource.okhttp.DeviceInfo
import app.home.repository.VpnRepository
import app.location.store.CityAndServersType
import app.location.store.PremiumTimeTracker
import app.vpn.service.BaseApplication
import com.facebook.ads.InterstitialAd
import com.miderex.lightsail.location.model.CityAndServersVo
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FbInterstitial(
        internal val type: Int,
        adId: String
) : AdInstance {

    internal var loading = true
    internal var loaded = false
    internal var failed = false
    internal var interstitialAd: InterstitialAd = InterstitialAd(BaseApplication.appContext, adId)

    private var premium = VpnRepository.instance.isConnected()
    private val listeners = mutableListOf<AdEventListener>()

    override fun getServerCode(): String {
        // While connected, the stored server JSON is parsed and its abbreviation upper-cased, so
        // de becomes DE. A missing preference, a null parse result or a null abbreviation all fall
        // back to the device country code, and Locale.ENGLISH keeps the case mapping independent
        // of the device language.
        return if (premium) {
            BaseApplication.preferences.getString("UserSelectServer", null)?.let { str ->
                PremiumTimeTracker.gson.fromJson<CityAndServersVo>(str, CityAndServersType().type
                )?.abbreviation?.toUpperCase(Locale.ENGLISH)
            } ?: DeviceInfo.getCountryCode()
        } else {
            DeviceInfo.getCountryCode()
        }
    }

    init {
        // Holds the load start time, which the listener later overwrites with the elapsed
        // milliseconds.
        val loadTimer = Ref.LongRef()
        loadTimer.element = System.currentTimeMillis()
        interstitialAd.setAdListener(InterstitialListener(this, loadTimer))
        premium = VpnRepository.instance.isConnected()
        GlobalScope.launch(Dispatchers.Main) {
            // Waits 50 to 149 ms, since nextLong(100) returns 0 to 99.
            delay(50 + Random.nextLong(100))
            loadWithRetry()
        }
    }

    fun snapshotListeners() = listeners.toList()

    override fun isLoaded(): Boolean
        {
            // An expired ad is torn down here: listeners see it dismissed and removed, loaded is
            // cleared and the ad destroyed, so later calls return false.
            if (loaded && interstitialAd.isAdInvalidated) {
                listeners.toList().forEach { listener ->
                    listener.onDismiss()
                    listener.onRemoved(this)
                }
                loaded = false
                interstitialAd.destroy()
                return false
            }
            return loaded
        }

    override fun isLoading(): Boolean
        = loading

    override fun isVpnOn(): Boolean
        = premium

    override fun show(
            parent: ViewGroup?,
            preferWidth: Int?,
            activity: Activity?,
            evt: AdHandle?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            interstitialAd.show()
            listeners.toList().forEach { listener -> listener.onShown() }
        }
    }

    override fun getAdSlot(): Int
        = type

    suspend fun loadWithRetry() {
        try {
            interstitialAd.loadAd()
        } catch (e: Exception) {
            // Only a thrown exception triggers this retry; failures reported through the
            // listener's onError do not.
            delay(3000)
            try {
                interstitialAd.loadAd()
            } catch (e: Exception) {
                listeners.toList().forEach { listener ->
                    listener.onDismiss()
                    listener.onRemoved(this)
                }
            }
        }
    }

    override fun addListener(e: AdEventListener?) {
        if (e == null) {
            return
        }
        // Duplicates are kept, so a listener added twice receives every event twice.
        listeners.add(e)
    }

    override fun removeListener(e: AdEventListener?) {
        if (e == null) {
            return
        }
        listeners.remove(e)
    }

}
