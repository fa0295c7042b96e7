package app.attribution

internal class ChannelHandleCoroutine(private val channel: String, private val payload: String) {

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
