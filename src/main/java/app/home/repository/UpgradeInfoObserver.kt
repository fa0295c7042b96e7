package app.home.repository

import androidx.lifecycle.Observer
import com.miderex.lightsail.home.model.UpgradeInfo

/**
 * Registered through observeForever so upgrade info loads without a lifecycle owner.
 */
object UpgradeInfoObserver : Observer<UpgradeInfo> {

    override fun onChanged(upgradeInfo: UpgradeInfo?) {
        // Nothing to do; observing only keeps the live data active
    }
}
