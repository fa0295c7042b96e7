/*
 * Builds an ad-click log entry and records it. It gathers the current proxy, a hashed sign, the
 * cached advertising ID, the sub-channel and the VPN state into a query built by the given
 * SessionController. That query goes to LogRecorder with the controller's log DAO under
 * "admobClick".
 */
package app.analysis

import app.ads.getContext
import app.datasource.AdStateStore
import app.datasource.MappedStringFlow3
import app.datasource.PreferencesKeys
import app.home.VpnController
import app.net.params.DeviceInfo
import app.proxy.util.AppUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.flow.first

class AdmobClickLogger(
    private val repository: SessionController,
    private val adId: String?
) {
    suspend operator fun invoke() {
        val currentProxy = AdStateStore.fetchProxy()
        // 使用 SessionController 记录
        val sign = AppUtils.instance.md5Hex(AdStateStore.getRegion() + System.currentTimeMillis())
        val dao = repository.db.logDao()
        val context = AdStateStore.getContext()
        // 缓存广告 ID，获取失败时留空
        if (DeviceInfo.advertisingId == null) {
            try {
                // Any exception leaves advertisingId null, so the next invocation tries the lookup
                // again.
                DeviceInfo.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (e: Exception) {
            }
        }
        val gaid = DeviceInfo.advertisingId ?: ""
        val subChannel = MappedStringFlow3(PreferencesKeys.prefsFlow).first()
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                // This second check, made under the lock, keeps a thread that waited on the lock
                // from replacing an instance another thread just created.
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        val query = repository.buildQuery(
            mapOf(
                "gaid" to gaid,
                "subch" to (subChannel ?: ""),
                "adid" to (adId ?: ""),
                "conn" to VpnController.instance!!.isVpnConnected(),
                "country" to (currentProxy?.country ?: ""),
                "city" to (currentProxy?.cityId ?: 0),
                "ip" to (currentProxy?.ip() ?: ""),
                "sign" to sign
            )
        )
        LogRecorder.buildRequest("admobClick", query, dao)
    }
}
