/*
 * Builds a Kochava attribution log entry from the channel, sub-channel, cached advertising ID, a
 * hashed sign and the stored expiry time. The query goes with the repository's log DAO to
 * LogRecorder under "kochavaAttribution".
 */
package app.analysis

import app.ads.getContext
import app.datasource.AdStateStore
import app.net.params.DeviceInfo
import app.proxy.util.AppUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class KochavaChannelLogger(
    private val repository: SessionController,
    private val channel: String,
    private val subChannel: String
) {
    suspend operator fun invoke() {
        // 使用 SessionController 记录
        val sign = AppUtils.instance.md5Hex(AdStateStore.getRegion() + System.currentTimeMillis())
        val context = AdStateStore.getContext()
        // 缓存广告 ID，获取失败时留空
        if (DeviceInfo.advertisingId == null) {
            try {
                // This runs only when no ID is cached, and an exception leaves it null for a later
                // retry.
                DeviceInfo.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (e: Exception) {
            }
        }
        val gaid = DeviceInfo.advertisingId ?: ""
        // The ts field carries the stored expire time rather than the current time.
        val timestamp = AdStateStore.getExpireTime()
        val dao = repository.db.logDao()
        val query = repository.buildQuery(
            mapOf(
                "gaid" to gaid,
                "ch" to channel,
                "subch" to subChannel,
                "sign" to sign,
                "ts" to timestamp,
            )
        )
        LogRecorder.buildRequest("kochavaAttribution", query, dao)
    }
}
