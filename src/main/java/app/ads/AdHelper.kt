package app.ads

import android.app.Activity
import android.view.ViewGroup

/**
 * Ad helpers for the Java show actions (kept apart from CoroutineUtils, which must build without the
 * ad classes).
 */
object AdHelper {
    /**
     * AdInstance.show with Kotlin's default-argument mask over (container, slot, activity, listener,
     * flag, secondFlag): a set bit gives null/false. The ad's show takes no flags, so they go no further.
     */
    @JvmStatic
    fun showAd(
        ad: AdInstance, container: ViewGroup?, slot: Int, activity: Activity?, listener: Any?,
        flag: Boolean, secondFlag: Boolean, mask: Int, marker: Any?
    ) = if (mask and 8 == 0 && listener is RewardedAdListener) {
        // A rewarded ad's listener goes through the two-flag show, the only one that takes it.
        ad.show(if (mask and 1 != 0) null else container, slot, if (mask and 4 != 0) null else activity, listener, flag, secondFlag)
    } else ad.show(
        if (mask and 1 != 0) null else container,
        if (mask and 2 != 0) null else slot,
        if (mask and 4 != 0) null else activity,
        if (mask and 8 != 0) null else listener as AdShowCallback?
    )

    @JvmStatic @JvmName("showDefault\$default")
    fun showDefault(
        ad: AdInstance, container: ViewGroup?, slot: Int, activity: Activity?, listener: Any?,
        flag: Boolean, secondFlag: Boolean, mask: Int, marker: Any?
    ) = showAd(ad, container, slot, activity, listener, flag, secondFlag, mask, marker)

    /** The interface's own canShow: an ad can be shown once it is loaded. */
    @JvmStatic
    fun resetAd(ad: AdInstance): Boolean = ad.isLoaded()
}

/** True in the process named after the package, the one AppApplication.onCreate sets ads up in. */
fun com.miderex.lightsail.AppApplication.Companion.isMainProcess(): Boolean {
    val app = app.vpn.service.BaseApplication.appContext as? com.miderex.lightsail.AppApplication ?: return false
    return app.getProcessName() == app.packageName
}

/** AppUtils' String.md5Hex for Kotlin callers that pass the string: AppUtils.instance.md5Hex(s). */
fun app.proxy.util.AppUtils.md5Hex(s: String): String = with(this) { s.md5Hex() }

/** Shows the ad in container for slot through the two-flag show (matchWidth, animate). */
fun AdInstance.showAd(container: android.view.ViewGroup?, slot: Int, matchWidth: Boolean = false, animate: Boolean = false) =
    show(container, slot, null, null as RewardedAdListener?, matchWidth, animate)
