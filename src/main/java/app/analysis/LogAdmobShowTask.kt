/*
 * Builds an admobShow event map from the current proxy, advertising id, sub channel, ad id and VPN
 * connection state. It signs the map through the owning SessionController and hands it, with that
 * controller's log DAO, to LogRecorder.buildRequest. This task receives its SessionController
 * through the constructor instead of reading the shared instance.
 */
package app.analysis

import app.ads.CoroutineUtils
import app.ads.getContext
import app.datasource.AdStateStore
import app.datasource.AppSettings
import app.datasource.MappedStringFlow3
import app.net.params.DeviceInfo
import app.home.VpnController
import app.proxy.util.AppUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Logs an "admobShow" event carrying the advertising id, sub channel, ad id,
 * connection state and the current proxy's country, city and ip.
 */
internal class LogAdmobShowTask(
    private val owner: SessionController,
    private val adId: String?
) {

    suspend fun run() {
        val proxy = AdStateStore.fetchProxy()
        val region = AdStateStore.getRegion()
        // The tracking value is an md5 hex of the region joined with the current milliseconds, so
        // repeated calls give different values.
        val trackingId = AppUtils.instance.md5Hex(region + System.currentTimeMillis())
        val logDao = owner.database.logDao()

        val eventName = "admobShow"
        val payload = mapOf(
            "gaid" to (DeviceInfo.advertisingId ?: run {
                try {
                    // Fetched only when no id is cached. A failure is swallowed and leaves the
                    // cache as it was, so gaid falls back to an empty string.
                    DeviceInfo.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(AdStateStore.getContext()).id
                } catch (_: Exception) { }
                DeviceInfo.advertisingId ?: ""
            }),
            "subch" to (CoroutineUtils.firstValue(MappedStringFlow3(AppSettings.prefsFlow)) ?: ""),
            "adid" to (adId ?: ""),
            "conn" to run {
                // Lazily create the shared controller under a class lock.
                if (VpnController.instance == null) {
                    // VpnController is created on first use with the same double-checked lock.
                    synchronized(VpnController::class.java) {
                        if (VpnController.instance == null) {
                            VpnController.instance = VpnController()
                        }
                    }
                }
                VpnController.instance!!.isVpnConnected()
            },
            "country" to (proxy?.country ?: ""),
            "city" to (proxy?.cityId ?: 0),
            "ip" to (proxy?.ipAddress() ?: ""),
            "sign" to trackingId
        )

        val encoded = owner.sign(payload)
        LogRecorder.buildRequest(eventName, encoded, logDao)
    }
}
