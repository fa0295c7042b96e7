package app.attribution

internal class ChannelHandleCoroutine(private val channel: String, private val payload: String) : app.analysis.CoroutineTask() {
    constructor(channel: String, payload: String, continuation: kotlin.coroutines.Continuation<*>?) : this(channel, payload)

    override suspend fun invoke() = run()


    suspend fun run() {
        // Only tracked channels report; any exception is swallowed, so this run never fails.
        try {
            if (ChannelTools.shouldTrack(channel)) {
                val region = ChannelTools.regionLazy.value
                region.reportPostBack(payload, channel)
            }
        } catch (e: Exception) {
            // Reporting failures are ignored.
        }
    }
}
