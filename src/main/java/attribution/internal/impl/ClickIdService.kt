package attribution.internal.impl

import android.content.Context
import attribution.ClickIdApi
import com.miderex.attribution.ChannelManager
import com.miderex.attribution.ClickIdInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Asks a postback server for the click id recorded for this advertising id. A failed request or an
 * error number other than 0 gives null.
 */
class ClickIdService {
    companion object {
        val instance = ClickIdService()
    }

    suspend fun fetchClickId(context: Context, url: String, gaid: String): String? {
        return try {
            val api = ChannelManager.getDefaultRetrofit(context).create(ClickIdApi::class.java)
            // The tag names the asking app (its package).
            val info = suspendCoroutineUninterceptedOrReturn<Any?> { api.fetchClickId(url, gaid, context.packageName, it) } as ClickIdInfo?
            if (info?.errno == 0) info.clickId else null
        } catch (e: Exception) {
            null
        }
    }
}
