/*
 * Suspends until SyncAESEncrypt decodes the input, trimmed of spaces and control characters, with
 * a null key.
 */
package app.location

import app.location.store.SyncAESEncrypt
import app.vpn.service.BaseApplication

internal suspend fun LocationRepository.decodeServerTask(cacheKey: String): String {
    return SyncAESEncrypt.decodeAsync(
        context = BaseApplication.appContext,
        eData = cacheKey.trim { it <= ' ' },
        strKey = null
    ).await()
}
