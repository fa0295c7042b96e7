package app.net.params

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.ResponseBody
import retrofit2.Response

/** The generic URL GET under the name the site check uses: HttpClientKt.fetchParams (ParamsService). */
object WebsiteChecker {
    suspend fun fetchParams(url: String): Response<ResponseBody> =
        suspendCoroutineUninterceptedOrReturn { HttpClientKt.fetchParams(url, it) }
}
