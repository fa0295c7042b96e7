package attribution

import android.content.Context
import com.miderex.attribution.ChannelManager
import com.miderex.attribution.ClickIdInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Asks a postback server for the click id recorded for this advertising id. A failed request or an
 * error number other than 0 gives null.
 */
class PostBackRepository {
    companion object {
        @Suppress("UNCHECKED_CAST")
        val instance: PostBackRepository by lazy(AttributionRepositoryProvider.INSTANCE as () -> PostBackRepository)
    }

    /** ChannelManager's form: the tag names the asking app (its package). */
    suspend fun fetchClickId(context: Context, url: String, gaid: String): String? = getClickId(url, gaid, context.packageName)

    suspend fun getClickId(path: String, gaid: String, tag: String): String? {
        return try {
            val api = ChannelManager.getDefaultRetrofit(AttributionState.getContext()).create(ClickIdApi::class.java)
            val info = suspendCoroutineUninterceptedOrReturn<Any?> { api.fetchClickId(path, gaid, tag, it) } as ClickIdInfo?
            if (info?.errno == 0) info.clickId else null
        } catch (e: Exception) {
            null
        }
    }
}
