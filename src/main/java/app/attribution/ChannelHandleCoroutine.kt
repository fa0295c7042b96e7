/*
 * Task that sends one post-back report for a channel and payload, unless AttributionTracker says
 * to skip that channel; errors in the check or the report are swallowed, so the task does not
 * fail.
 */
package app.attribution

internal class ChannelHandleCoroutine(private val channel: String, private val payload: String) : app.analysis.CoroutineTask() {
    constructor(channel: String, payload: String, continuation: kotlin.coroutines.Continuation<*>?) : this(channel, payload)

    override suspend fun invoke() = run()


    suspend fun run() {
        try {
            if (!AttributionTracker.shouldSkipPostBack(AttributionTracker.INSTANCE, channel)) {
                val region = AttributionTracker.regionLazy.value as app.server.api.PostBackApi
                // Suspends until reportPostBack resumes the continuation it is handed.
                kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Unit> { region.reportPostBack(payload, channel, it) }
            }
        } catch (e: Exception) {
            // Reporting failures are ignored.
        }
    }
}
