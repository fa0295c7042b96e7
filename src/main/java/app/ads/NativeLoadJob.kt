/*
 * Marks the native ad available only while the VPN controller reports a connection, resolves its
 * region, pauses briefly, then loads it.
 */
package app.ads

import app.home.VpnController
import kotlin.random.Random
import kotlinx.coroutines.delay

suspend fun NativeLoadJob(nativeAd: NativeAdController) {
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        val vpnController = VpnController.instance!!
        nativeAd.available = vpnController.isVpnConnected()
        nativeAd.resolveRegion()
        // Random.nextLong(100) yields 0 to 99, so the pause lasts 50 to 149 ms.
        val delayMs = 50 + Random.nextLong(100)
        delay(delayMs)
        nativeAd.loadAdSuspend()
    }
