/*
 * Runs the deferred part of an ad load. It makes sure a VpnController exists, copies the VPN state
 * into testMode and sets adUnitId from fetchCountryCode. It then waits a short random time before
 * calling loadWithRetry.
 */
package app.ads

import app.home.VpnController
import com.google.android.gms.ads.AdLoader
import kotlinx.coroutines.delay
import kotlin.random.Random

class AdmobLoadCoroutine(
    private val ad: AdmobMediationNativeAd,
    private val loader: AdLoader
) {
    suspend fun run() {
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        ad.testMode = VpnController.instance!!.isVpnConnected()
        ad.adUnitId = AdmobMediationNativeAd.fetchCountryCode(ad)
        // nextLong(100) yields 0 to 99, so the wait is 50 to 149 ms.
        val delayTime = Random.nextLong(100) + 50L
        delay(delayTime)
        AdmobMediationNativeAd.loadWithRetry(ad, loader)
    }
}
