/*
 * Forwards an upgrade event to instance.logUpgrade, using fixed fallbacks when no upgrade info is
 * given.
 */
package app.analysis

import com.miderex.lightsail.home.model.UpgradeInfo

internal fun upgrade(upgradeInfo: UpgradeInfo?, fromVersion: Int, forced: Boolean) {
    // Without upgradeInfo the version code is 6622 and the third argument is false; the fourth
    // argument is the negated forced parameter.
    instance.logUpgrade(
        upgradeInfo?.versionCode ?: 6622,
        fromVersion,
        upgradeInfo?.forced() ?: false,
        !forced,
    )
}

/** upgrade as the block TrackingScope launches. */
fun UpgradeCoroutine(upgradeInfo: UpgradeInfo?, fromVersion: Int, forced: Boolean): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { upgrade(upgradeInfo, fromVersion, forced) }
