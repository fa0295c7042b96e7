/*
 * Opens the location picker from the home screen and logs the tap. chooseLocation starts
 * LocationActivity for a result with request code 2, preselecting item 1 when the stored city is
 * premium. It then clears the caller's click flag and logs two events. ChooseLocationCoroutine
 * wraps that call as a suspend function value so callers can launch it.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import android.content.Intent
import android.os.Bundle
import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.home.VpnController
import com.miderex.lightsail.location.ui.activity.LocationActivity
import java.util.concurrent.atomic.AtomicBoolean

suspend fun HomeFragment.chooseLocation(clickAtomic: AtomicBoolean) {
    val city = AdStateStore.getCity()
    val hasPremium = city?.isPremium ?: false
    activity?.startActivityForResult(Intent(context, LocationActivity::class.java).apply {
        if (hasPremium) {
            putExtra("currentItem", 1)
        }
        putExtra("isGiveaway", false)
    }, 2)
    // The flag is cleared even when activity was null and nothing was started, so the next tap is
    // never left blocked.
    clickAtomic.getAndSet(false)
    AnalyticsLogger.logCount("home_choose_location")
    // The event records source 1 while the VPN is connected and 2 otherwise.
    val isDisconnect = if (!VpnController.getInstance().isVpnConnected()) 2 else 1
    AnalyticsLogger.logBundleEvent("home_server", Bundle().apply {
        putInt("source", isDisconnect)
    })
}

/** The launchable form of chooseLocation for Java callers (ConnectClickListener). */
class ChooseLocationCoroutine(private val fragment: HomeFragment, private val clickAtomic: AtomicBoolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.chooseLocation(clickAtomic)
}
