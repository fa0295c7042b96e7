package attribution.internal.impl

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** The Google advertising id, looked up once (off the main thread) and kept; null when Play services has none. */
object AdvertisingIdCache {
    private val lock = Mutex()
    private var looked = false
    private var adId: String? = null

    suspend fun getGoogleAdId(context: Context): String? = lock.withLock {
        if (!looked) {
            adId = withContext(Dispatchers.IO) {
                try {
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id
                } catch (e: Exception) {
                    null
                }
            }
            looked = true
        }
        adId
    }
}
