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
     * The companion extends AdFactory, so create(...) is called on the interface name itself.
     */
    companion object : AdFactory()
}
