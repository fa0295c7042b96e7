/*
 * Sends feedback text to the feedback endpoint and keeps a queue of picture uploads that a
 * background loop prunes. Constructing the repository starts that loop on the IO dispatcher. It
 * runs while enabled is true, drops finished uploads and sleeps for a back-off chosen from sizes.
 * The counter behind label is advanced by that loop and shared through label. getInstance lazily
 * builds one shared repository from the service locator.
 */
package app.invite

import app.network.ApiUrlsKt.getFeedbackUrl
import app.datasource.ServiceLocator
import app.redeem.api.FeedbackService
import com.miderex.lightsail.slider.model.FeedbackData
import com.miderex.lightsail.slider.model.FeedbackFileResponse
import com.miderex.lightsail.slider.model.FeedbackTextResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FeedbackRepository(val api: FeedbackService) {
    private val feedbackUrl: String = getFeedbackUrl() + "/feedback"
    val uploadUrl: String = getFeedbackUrl() + "/upload"
    var enabled: Boolean = true
    /**
     * Advanced once per queue entry visited and once per pass; taken modulo the size of sizes to
     * pick the wait.
     */
    private var LABELATTEMPTS: Int = 0
    /**
     * Wait lengths in seconds, scaled by timeSecond.
     */
    private val SIZESNANOS: ArrayList<Int> = arrayListOf(1, 2, 4, 8)
    /** Read and written by FeedbackRetryTask as its back-off position. */
    var label: Int
        get() = LABELATTEMPTS
        set(value) {
            LABELATTEMPTS = value
        }
    val sizes: ArrayList<Int>
        get() = SIZESNANOS
    /** The wait unit of the prune loop: one second. */
    private val timeSecond = 1000L
    /**
     * Only entries whose Deferred has completed are removed by the prune loop.
     */
    val pendingUploads: ConcurrentLinkedQueue<Pair<Int, Deferred<FeedbackFileResponse?>>> =
        ConcurrentLinkedQueue()

    companion object {
        private var sharedInstance: FeedbackRepository? = null
        private val INSTANCE: FeedbackRepository? = null

        private val TAG = FeedbackRepository::class.java.simpleName

        @JvmField
        var instance: FeedbackRepository? = null

        @JvmStatic
        fun getInstance(): FeedbackRepository = instance ?: synchronized(FeedbackRepository::class.java) {
            instance ?: FeedbackRepository(ServiceLocator.resolve(FeedbackService::class.java)).also { instance = it }
        }
    }


    init {
        GlobalScope.launch(Dispatchers.IO) {
            while (enabled) {
                try {

                    // The break removes at most one finished upload per pass; the queue's iterator
                    // allows removal while iterating.
                    for (deferred in pendingUploads) {
                        LABELATTEMPTS++
                        if (deferred.second.isCompleted) {
                            pendingUploads.remove(deferred)
                            break
                        }
                    }
                }
                catch (e:Exception){
                }
                finally {
                    // With an empty queue starting at 0, the counter becomes 1, then 2, 3, 4,
                    // giving waits of 2, 4, 8 and then 1 second.
                    LABELATTEMPTS++
                    delay(SIZESNANOS[LABELATTEMPTS % SIZESNANOS.size] * timeSecond)
                }
            }
        }
    }

    /**
     * Sends the feedback text to the API
     */
    suspend fun submitFeedback(data: FeedbackData): FeedbackTextResponse? {
        try {
            // JSONObject.quote escapes and wraps each value, so say "hi" becomes "say \"hi\"" and
            // the hand-built object stays valid JSON.
            val preparedData = "{\"option\":${JSONObject.quote("${data.option}")},\"suggestion\":${JSONObject.quote("${data.suggestion}")}}"
            val response: FeedbackTextResponse? = suspendCoroutineUninterceptedOrReturn { api.sendFeedbackText(feedbackUrl, data.email, preparedData, it) }
            return response
        } catch (e: Exception) {
            // Any exception during sending returns null, the same as an empty response.
            return null
        }

    }
}
