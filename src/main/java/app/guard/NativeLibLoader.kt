package app.guard

import android.content.Context
import android.os.SystemClock
import app.vpn.service.config.PingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import kotlin.coroutines.CoroutineContext

/** The pool's name in the app.guard jobs. */
typealias GuardedProcessPool = NativeLibLoader

/**
 * Pool of the native executables (libabcd.so, libbcde.so), one supervised process per name.
 * onFatal is a suspend (Exception) -> Unit body (ProcessEventHandler, ChangeVpnSettingsErrorCoroutine)
 * run when a process exits within a second of its start.
 */
class NativeLibLoader(private val onFatal: Function2<*, *, *>) : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()
    val context: CoroutineContext get() = coroutineContext
    val processList = ConcurrentHashMap<String, ProcessEntry>()

    /** Starts (or restarts) the named process; onRestart runs after each supervised restart. */
    fun startProcess(name: String, args: ArrayList<String>, context: Context, onRestart: (suspend () -> Unit)?) {
        launch { PoolStartJob(this@NativeLibLoader, name, args, context, onRestart ?: {}).invokeSuspend() }
    }

    fun launchProcess(name: String, args: ArrayList<String>, context: Context, onRestart: suspend () -> Unit) =
        startProcess(name, args, context, onRestart)

    /** Stops the named process: its supervising job destroys it on cancellation. */
    suspend fun closeProcess(name: String) {
        processList[name]?.job?.cancel()
        ProcessCloseJob(this, name).invokeSuspend()
    }

    fun kill(name: String) {
        processList.remove(name)?.job?.cancel()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fatal(e: Exception) = (onFatal as suspend (Exception) -> Unit)(e)
}

/** One supervised process: command line in paths, slot 0 the executable. */
class ProcessEntry(val pool: NativeLibLoader, val name: String, val paths: List<String>, val context: Context) {
    var process: Process? = null
    var job: Job? = null

    /** Tries the search directories in order; the first successful start wins. */
    fun start() {
        var error: Exception? = null
        for (dir in PingConfig.searchDirectories(context)) {
            try {
                if (!dir.exists()) dir.mkdirs()
                process = ProcessBuilder(paths).directory(dir).start()
                return
            } catch (e: Exception) {
                error = e
            }
        }
        throw IOException("can't run $name", error)
    }

    /**
     * Drains the process output and waits for its exit. A run of at least 1 s is restarted and
     * then block runs; a shorter one is fatal for the pool. Cancellation destroys the process.
     */
    suspend fun runBlock(block: suspend () -> Unit) {
        try {
            while (true) {
                val running = process!!
                thread(name = "stderr-$name") { drain(running.errorStream) }
                thread(name = "stdout-$name") { drain(running.inputStream) }
                val startTime = SystemClock.elapsedRealtime()
                val exitCode = runInterruptible(Dispatchers.IO) { running.waitFor() }
                if (SystemClock.elapsedRealtime() - startTime < 1000L) {
                    throw IOException("$name exits too fast (exit code: $exitCode)")
                }
                start()
                block()
            }
        } catch (e: IOException) {
            pool.fatal(e)
        } finally {
            withContext(NonCancellable) { process?.destroy() }
        }
    }

    private fun drain(stream: InputStream) {
        try {
            stream.bufferedReader().forEachLine { }
        } catch (e: IOException) {
        }
    }
}
