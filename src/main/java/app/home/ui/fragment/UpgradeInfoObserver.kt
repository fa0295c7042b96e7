/*
 * Decides whether to show UpgradeFragment for an offered upgrade by comparing it with a stored
 * version and last-show time, and shows it in the home fragment's child fragment manager. The
 * value must be non-null.
 */
package app.home.ui.fragment

import androidx.lifecycle.Observer
import com.miderex.lightsail.home.model.UpgradeInfo
import java.util.Calendar
import java.util.TimeZone
import app.vpn.service.BaseApplication

class UpgradeInfoObserver (val fragment: HomeFragment) : Observer<UpgradeInfo?> {


    override fun onChanged(t: UpgradeInfo?) {
        t!!.apply {
            val upgradeVersion = BaseApplication.preferences.getInt("upgradeVersion", 1)
            val lastShowTime = BaseApplication.preferences.getLong(
                "upgradeLastShowTime",
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
            )
            BaseApplication.preferences.getInt("showCount", 0)
            // Example: with stored 5, offered 5 and a last show four days ago, the check passes,
            // but stored 6 with offered 5 returns. An action of true skips both checks.
            if (upgradeVersion >= versionCode && !action) {
                if (upgradeVersion != versionCode) {
                    return
                }
                // The same version is offered again only after three days (in milliseconds)
                if (lastShowTime + 259200000 > Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time) {
                    return
                }
            }
            // compareAndSet flips the flag to false, so without action only one dialog shows until
            // the flag is set to true again.
            if (fragment.adsShownFlag.compareAndSet(true, false) || action) {
                UpgradeFragment.newInstance(this)
                    .show(fragment.childFragmentManager, "UpgradeFragment")
            }
        }

    }
    }
