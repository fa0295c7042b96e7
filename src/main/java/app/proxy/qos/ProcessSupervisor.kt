/*
 * Keeps an external command running, restarting it after each exit. superviseLoop spawns stderr
 * and stdout threads, waits on a channel for an exit code, then calls startProcess, failing when a
 * run lasted under a second. startProcess starts the command in the first search directory that
 * accepts it.
 */
package app.proxy.qos

import android.os.SystemClock
import app.vpn.service.config.PingConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.concurrent.thread
import unnamed.ActionRunner

class ProcessSupervisor(
    val owner: QosSession,
    val processName: String,
    val command: List<String>,
)  {
    val searchDirs  = PingConfig.searchDirectories(owner.context)
    var process: Process? = null
    var job: Job? = null
    var workDir: File? = null

    suspend fun superviseLoop() {
        // Unbuffered channel, so each exit code is handed directly to the receive below.
        val exitChannel = Channel<Int>()
        // Cleanup only runs when the loop stops while launching the readers or waiting for the exit code
        var cleanUp = true
        try {
            while (true) {
                cleanUp = true
                thread(
                    name = "stderr-$processName",
                    block = ActionRunner(5, this) as () -> Unit
                )

                thread(
                    name = "stdout-$processName",
                    block = ProcessOutputReader(this, exitChannel) as () -> Unit
                )

                val startTime = SystemClock.elapsedRealtime()
                val exitCode = exitChannel.receive()
                cleanUp = false
                val duration = SystemClock.elapsedRealtime() - startTime

                // Example: an exit after 1500 ms restarts and loops; an exit after 400 ms throws,
                // and with cleanUp already false the finally block skips cleanup.
                if (duration >= 1000L) startProcess()
                else {
                    throw IOException("$processName exits too fast (exit code: $exitCode)")
                }
            }
        } catch (e: Exception) {
            // Any failure ends supervision and is passed on to the caller
            throw e
        } finally {
            if (cleanUp) {
                withContext(NonCancellable) {
                    process?.destroy()
                    exitChannel.close()
                }
            }
        }
    }
    
    fun startProcess() {
        var error: Exception? = null
        workDir = null
        // Directories are tried in order; an unchecked mkdirs failure surfaces from start, moving
        // on to the next directory.
        for (dir in searchDirs) {
            try {
                if (!dir.exists()) dir.mkdirs()
                process = ProcessBuilder(command)
                    .directory(dir)
                    .start()
                workDir = dir
                break
            } catch (e: Exception) {
                error = e
            }
        }
        // workDir is reset beforehand, so null means every directory failed; the cause is the last
        // failure, or null if searchDirs is empty.
        if (workDir == null) {
            throw IOException("can't run program in dirs ${searchDirs.joinToString(separator = " ") { 
                it.absolutePath 
            }}", error)
        }
    }

    fun readLines(stream: InputStream, onLine: (String) -> Unit) {
        try {
            // Reads to end of stream; an IOException just ends reading instead of escaping the
            // calling thread.
            stream.bufferedReader().forEachLine(onLine)
        } catch (e: IOException) {}
    }
}
