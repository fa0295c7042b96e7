package app.location

import app.location.store.SyncAesEncrypt
import app.vpn.service.BaseApplication

internal suspend fun LocationRepository.decodeServerTask(cacheKey: String): String {
    // Strips leading and trailing characters at or below space, then suspends until decoding
    // completes.
    return SyncAesEncrypt.decodeAsync(
        context = BaseApplication.ctx(),
        data = cacheKey.trim { it <= ' ' },
        callback = null
    ).await()
}
