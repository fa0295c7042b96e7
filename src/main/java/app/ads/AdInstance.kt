package app.ads

import android.app.Activity
import android.view.ViewGroup

interface AdInstance {
    fun isLoaded(): Boolean

    fun isLoading(): Boolean

    fun addListener(listener: AdEventListener?)

    fun removeListener(listener: AdEventListener?)

    fun getServerCode(): String = ""

    fun isVpnOn(): Boolean = false

    fun show(viewGroup: ViewGroup?, adId: Int?, parent: Activity?, listener: AdShowCallback?): Unit =
        show(viewGroup, adId ?: 0, parent, null, false, false)

    fun getAdSlot(): Int = getWeight()

    // Gen 2 members (the ads AdInstance.java declares); a Gen 1 ad answers them from its Gen 1 state.
    fun canShow(): Boolean = isLoaded()

    fun destroy() {}

    fun getAd(): Any? = null

    fun getStatus(): Int = 0

    fun show(container: ViewGroup?, type: Int, activity: Activity?, rewardedAdListener: RewardedAdListener?, flag: Boolean, secondFlag: Boolean): Unit =
        show(container, type, activity, null as AdShowCallback?)

    fun getAdUnitId(): String = ""

    fun getPriority(): Int = 0

    fun getWeight(): Int = getAdSlot()

    fun getAdType(): Int = getAdSlot()

    fun isClicked(): Boolean = false

    fun isDestroyed(): Boolean = false

    fun getRegionCode(): String = getServerCode()

    /**
     * The companion hands create(...) on to AdFactory, so it is called on the interface name itself.
     */
    companion object {
        val factory = AdFactory

        fun create(type: Int, adId: String, eventListener: AdEventListener?): AdInstance =
            AdFactory.create(type, adId, eventListener)
    }
}
