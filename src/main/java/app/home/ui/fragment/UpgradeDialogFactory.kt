/*
 * Builds an UpgradeFragment whose arguments carry the given UpgradeInfo as a Parcelable, so the
 * fragment can read it back after it is recreated.
 */
package app.home.ui.fragment

import android.os.Bundle
import com.miderex.lightsail.home.model.UpgradeInfo

class UpgradeDialogFactory {

    fun newInstance(info: UpgradeInfo): UpgradeFragment {
        val fragment = UpgradeFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("com.miderex.core.KEY_UPGRADE_INFO", info)
        }
        return fragment
    }
}
