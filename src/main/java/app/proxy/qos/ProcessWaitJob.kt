package app.proxy.qos

import kotlinx.coroutines.channels.Channel

class ProcessWaitJob (private val resultChannel: Channel<Int>, private val guard: ProcessSupervisor) {

    suspend fun run() {
        // Blocks the calling thread until the process exits; throws if no process is set.
        val exitCode = guard.process!!.waitFor()
        resultChannel.send(exitCode)
    }
}
