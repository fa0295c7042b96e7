/*
 * Decides whether to show the upgrade dialog for an UpgradeInfo and, if so, opens UpgradeFragment
 * with the info in its arguments.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import android.os.Bundle
import app.datasource.AdStateStore
import com.miderex.lightsail.home.model.UpgradeInfo
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class UpgradePromptAction(private val homeFragment: HomeFragment, private val upgradeInfo: UpgradeInfo) : suspend (CoroutineScope) -> Unit {

    /** The launchable form for Java callers (UpgradeObserver). */
    constructor(homeFragment: HomeFragment, upgradeInfo: UpgradeInfo, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(homeFragment, upgradeInfo)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val (versionCode, lastShownAt) = AdStateStore.fetchCounters()
        val needsUpgrade = versionCode < upgradeInfo.versionCode || upgradeInfo.forced()
        // A same-version prompt is due once 3 days (259,200,000 ms) have passed since lastShownAt,
        // measured against the current UTC time in milliseconds.
        val sameVersionDue = versionCode == upgradeInfo.versionCode &&
            lastShownAt + 3 * 24 * 60 * 60 * 1000 <= Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

        // compareAndSet runs whenever the version check passes, so even a forced prompt clears
        // isFirstRun. A non-forced prompt shows only if isFirstRun was still true.
        if ((needsUpgrade || sameVersionDue) &&
            (homeFragment.isFirstRun.compareAndSet(true, false) || upgradeInfo.forced())
        ) {
            val fragment = UpgradeFragment()
            val args = Bundle()
            args.putParcelable(UpgradeFragment.KEY_UPGRADE_INFO, upgradeInfo)
            fragment.arguments = args
            fragment.show(homeFragment.parentFragmentManager, "UpgradeFragment")
        }
    }
}
