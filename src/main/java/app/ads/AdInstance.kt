package app.ads

import android.app.Activity
import android.view.ViewGroup

interface AdInstance {
    fun isLoaded(): Boolean

    fun isLoading(): Boolean

    fun addListener(listener: AdEventListener?)

    fun removeListener(listener: AdEventListener?)

    fun getServerCode(): String

    fun isVpnOn(): Boolean

    fun show(viewGroup: ViewGroup?, adId: Int?, parent: Activity?, listener: AdShowCallback?)

    fun getAdSlot(): Int

    /**
     * The companion hands create(...) on to AdFactory, so it is called on the interface name itself.
     */
    companion object {
        val factory = AdFactory

        fun create(type: Int, adId: String, eventListener: AdEventListener?): AdInstance =
            AdFactory.create(type, adId, eventListener)
    }
}
