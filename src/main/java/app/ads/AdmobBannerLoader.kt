/*
 * Runs a banner's load steps in order: refresh adFree from the VPN state, set label (which reads
 * adFree), wait a random 50–149 ms, then load with one retry.
 */
package app.ads

import app.home.VpnRepository
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.delay
import kotlin.random.Random

class AdmobBannerLoader(
    private val banner: AdmobBannerAd,
    private val adView: AdView?
) {

    suspend fun startLoadAd() {
        banner.adFree = VpnRepository.instance!!.isVpnConnected()
        banner.label = AdmobBannerAd.resolveCityAbbreviation(banner)
        delay((Random.nextLong(100L) + 50))
        AdmobBannerAd.loadAdWithRetry(banner, adView)
    }
}
