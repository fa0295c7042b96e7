package app.analysis

import app.analytics.api.LogApi
import app.traffic.log.api.LogUploadApi
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.Response

/** Lets SessionController send its rows through the LogApi service (same GET @Url ?t=&block=). */
class LogApiUploader(private val api: LogApi) : LogUploadApi {
    override suspend fun upload(url: String, time: Long, traffic: String): Response<Unit> =
        suspendCoroutineUninterceptedOrReturn { continuation -> api.uploadLog(url, time, traffic, continuation) }
}
