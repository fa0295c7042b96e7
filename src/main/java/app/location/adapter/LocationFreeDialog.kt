package app.location.adapter

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ads.RewardedAdListener
import app.ads.fragment.WatchVideoAdsFragment
import app.analysis.AnalyticsLogger
import app.location.LocationViewModel
import app.net.params.DeviceInfo
import com.miderex.lightsail.location.model.CityWithOneServerVo
import lightsail.vpn.free.proxy.unblock.R
import kotlin.random.Random

/** Where a premium offer is made. */
enum class SceneType { SWITCH_IP }

/** A premium offer scene and the chance (0..1) that its dialog is shown. */
class PremiumScene(val type: SceneType, val probability: Double)

object CountryUtil {
    /** The premium offer is made only where the device reports its country code (MCC). */
    fun canShowPremiumDialogue(viewModel: LocationViewModel): Boolean = !DeviceInfo.getMcc().isNullOrEmpty()
}

/**
 * Offered when the user switches between a free and a premium city without premium time: watch a
 * video for premium time, or go on with the chosen city. The scene's probability decides whether
 * the offer is shown; otherwise the city is selected at once.
 */
@Suppress("DEPRECATION")
class LocationFreeDialog(
    private val fragment: FragmentManager?,
    private val repository: RewardedAdListener?,
    private val viewModel: LocationViewModel,
    private val scene: PremiumScene,
    private val city: CityWithOneServerVo,
    private val onSelect: () -> Unit
) : DialogFragment() {

    override fun show(manager: android.app.FragmentManager?, tag: String?) {
        if (Random.nextDouble() < scene.probability) {
            AnalyticsLogger.logCount("premium_pop_up")
            super.show(manager, tag)
        } else {
            onSelect()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(getString(R.string.location_free_dialog_content, city.displayCityName))
            .setPositiveButton(R.string.location_free_dialog_watch) { _, _ ->
                val manager = fragment ?: return@setPositiveButton
                WatchVideoAdsFragment().apply {
                    listener = AdapterCallbackHolder(this)
                    show(manager, WatchVideoAdsFragment.TAG)
                }
            }
            .setNegativeButton(R.string.location_free_dialog_continue) { _, _ -> onSelect() }
            .create()
}
