/*
 * Builds a Firebase Analytics event describing a connection-fix attempt. It gathers the source,
 * premium flags, success, network state, login results, referral code, a countdown value and, when
 * present, the proxy quality figures. The event is sent only when an analytics instance is
 * available.
 */
package app.analysis

import android.os.Bundle
import app.datasource.AdStateStore
import app.invite.ShareRepositoryProvider
import app.remote.firebase.FirebaseRepository
import com.miderex.core.model.ProxyQos

internal class FixConnectionLogTask(
    private val sourceId: Int,
    private val isPremium: Boolean,
    private val isExtended: Boolean,
    private val qos: ProxyQos?,
    private val network: Boolean,
    private val isSuccess: Boolean,
    private val loginProviders: List<Int>
) {

    suspend operator fun invoke() {
        // Runs before the analytics check, so the countdown refresh happens even when nothing is
        // logged.
        val premiumTime = AdStateStore.refreshCountdown()

        // When getAnalytics returns null the whole event is skipped.
        FirebaseRepository.getInstance().getAnalytics()?.let { firebaseAnalytics ->
            Bundle().apply {
                putInt("source", sourceId)
                putBoolean("is_premium", isPremium)
                putBoolean("extended", isExtended)
                putBoolean("result", isSuccess)
                // Each quality field falls back to -1 when qos or that field is null.
                putInt("city_id", qos?.cityId ?: -1)
                putInt("vps_id", qos?.vpsId ?: -1)
                putLong("premium_time", premiumTime)
                putBoolean("network", network)
                putInt("ping", qos?.ping?.toInt() ?: -1)
                putFloat("error_rate", qos?.errorRate ?: -1f)
                putFloat("drop_rate", qos?.dropRate ?: -1f)
                // Index 0 maps to "google" and every later index to "facebook", so a third entry
                // would overwrite the second. An entry counts as true only when it is above zero,
                // so [1, 0] gives google=true and facebook=false.
                loginProviders.forEachIndexed { index, result ->
                    putBoolean(
                        if (index == 0) "google" else "facebook",
                        result > 0
                    )
                }
                putString("invitationCode", ShareRepositoryProvider.getInstance().referralCode)
            }.let {
                firebaseAnalytics.logEvent("fix_vpn_connection", it)
            }
        }
    }
}
