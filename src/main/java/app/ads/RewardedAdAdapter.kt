/*
 * Wraps one AdMob rewarded ad as an AdInstance. Construction records the VPN connection state,
 * observes network changes and launches RewardedLoadJob. RewardedLoadCallback later sets the
 * ready, loading and showing flags that isLoaded and isLoading read. show passes the loaded
 * RewardedAd an AdmobRewardedCallback around the caller's listener.
 */
package app.ads

import android.app.Activity
import android.net.Network
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.home.VpnController
import app.datasource.AdStateStore
import app.net.params.DeviceInfo
import app.network.NetworkRepository
import com.google.android.gms.ads.rewarded.RewardedAd
import com.miderex.lightsail.location.model.CityWithOneServerVo
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class RewardedAdAdapter(adIndex: Int, adId: String) : AdInstance {
    @JvmField val adUnitId: String = adId
    /**
     * Starts true because init launches a load at once.
     */
    var loading: Boolean = true
    var showing: AtomicBoolean = AtomicBoolean(false)
    override fun getStatus(): Int
        {
            return 0
        }
    var failureReported: Boolean = false
    var ready: Boolean = false
    var countryCode: String = ""
    /**
     * Reported as the priority. Each load resets it to 1, and a load whose country matches the
     * repository's current location raises it.
     */
    var countryRank = 1
    var sequence: Int = 0
    @JvmField
    var attempts: Int = 0
    var rewardedAd: RewardedAd? = null

    private var listeners = ArrayList<AdEventListener>()
    @JvmField
    internal val events = Channel<Boolean>(1)
    private val index: Int = adIndex
    override fun getPriority(): Int
        {
            return countryRank
        }
    override fun getWeight(): Int
        {
            return index
        }

    override fun addListener(q: AdEventListener?) {
        if (q == null) {
            return
        }
        if (!listeners.contains(q)) {
            listeners.add(q)
        }
    }

    override fun removeListener(q: AdEventListener?) {
        listeners.remove(q)
    }

    override fun getRegionCode(): String
        {
            return this.countryCode
        }

    override fun getAdUnitId(): String = adUnitId

    override fun destroy() {


    }

    override fun isClicked(): Boolean
        {
            return showing.get()
        }

    override fun getAd(): Any?
        {
            return rewardedAd
        }

    override fun canShow(): Boolean {
        super.canShow()
        return false
    }

    override fun isLoaded(): Boolean = ready  && !showing.get()
    override fun isLoading(): Boolean = loading

    /**
     * Set from the VPN state in init and again before each load; isDestroyed returns it.
     */
    var premium: Boolean

    /**
     * Holds the load start time until the load callback replaces it with the elapsed duration.
     */
    var startTime: Long = System.currentTimeMillis()
    @JvmField var released: AtomicBoolean = AtomicBoolean(false)
    @JvmField var networkCallback: Observer<Network?> = NetworkStateObserver(this)

    override fun isDestroyed(): Boolean
        = premium


    /**
     * Without a VPN connection the device country is used. With one, the stored city's
     * abbreviation is used, upper-cased in English, or the device country when the city or its
     * abbreviation is null.
     */
    suspend fun fetchCountryCode(): String {
        return if (!premium) {
            DeviceInfo.countryCode
        } else {
            val city = AdStateStore.getCity() as CityWithOneServerVo?
            city?.abbreviation?.uppercase(Locale.ENGLISH) ?: DeviceInfo.countryCode
        }
    }

    override fun show(group: ViewGroup?, i: Int, activity: Activity?, r: RewardedAdListener?, z: Boolean, z1: Boolean) {
        // Throws before any state changes when the activity or the listener is missing.
        if (activity == null || r == null) throw IllegalStateException("can not use rewarded ad without activity and RewardedAdShowListener")


        showing.compareAndSet(false, true)

        // Iterating a copy lets listeners add or remove listeners during the callback.
        val listenersCopy = ArrayList<AdEventListener>(listeners)
        for (q in listenersCopy) {
            q.onLoaded()
        }
        this.rewardedAd?.show(activity, AdmobRewardedCallback(r, this))
    }

    fun loadAd(adIndex: Int, adId: String) {
        // Because the load runs in GlobalScope, no owner's cancellation stops it.
        GlobalScope.launch(Dispatchers.Main) {
            RewardedLoadJob(this@RewardedAdAdapter, adId, adIndex)
        }
    }

    init {
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        val vpnController = VpnController.instance!!
        this.premium = vpnController.isVpnConnected()
        events.isClosedForSend
        // observeForever keeps networkCallback registered until the load job's exception path
        // removes it.
        NetworkRepository.getInstance().networkLiveData.observeForever(networkCallback)
        loadAd(adIndex, adId)
    }


    companion object {
        /**
         * Returns a copy so callers may remove listeners while iterating it.
         */
        @JvmStatic
        fun copyListeners(ad: RewardedAdAdapter): List<AdEventListener> {
            return ad.listeners.toMutableList()
        }
    }
}
