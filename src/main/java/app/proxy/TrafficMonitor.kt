/*
 * Receives cumulative transmit and receive byte totals from a peer over a filesystem Unix socket
 * and turns them into per-second rates. start launches runLoop in this scope. runLoop accepts one
 * connection per 16-byte report, stores the totals in sendData and sets differents. updateRates,
 * called separately, compares sendData with the last snapshot in sendSpeed. shutdown only clears
 * isRunning, and join waits for the job to end.
 */
package app.proxy

import android.content.Context
import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.VpnService
import android.os.SystemClock
import app.proxy.config.ConfigStore
import com.miderex.core.analyse.Traffic
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class TrafficMonitor(
    context: Context,
    vpnService: VpnService
) : VpnProtector, TrafficSource, CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()

    /**
     * Shared flag that the loop and shutdown both read and write.
     */
    private fun Volatile(boolean: Boolean) = AtomicBoolean(boolean)

    private val sendData = Traffic()
    /**
     * Last published snapshot; its totals are the baseline for the next rate.
     */
    private var sendSpeed = Traffic()
    /**
     * Set by runLoop when a total changes and cleared by updateRates once it has used the change.
     */
    private var differents = false
    var job: Job? = null
    private var isRunning = Volatile(true)

    private val sendByte = ByteArray(16)

    /**
     * Wraps sendByte, so each read into the array can be decoded with absolute getLong calls.
     */
    private val byteBuffer = ByteBuffer.wrap(sendByte).order(ByteOrder.LITTLE_ENDIAN)

    private var lastTimestamp: Long = 0

    /**
     * Returns the current snapshot and whether it changed since the previous call.
     */
    fun updateRates(): Pair<Traffic, Boolean> {
        val now = SystemClock.elapsedRealtime()
        val delta = now - lastTimestamp
        lastTimestamp = now

        var changed = false
        // Two calls in the same millisecond change nothing, which avoids dividing by zero.
        if(delta != 0L) {
            if (differents) {
                val sendTotal = sendData.copy()
                // Example: txTotal rising from 1000 to 3000 over 500 ms gives 2000*1000/500 = 4000
                // per second.
                sendTotal.txRate = (sendTotal.txTotal - sendSpeed.txTotal) * 1000 / delta
                sendTotal.rxRate = (sendTotal.rxTotal - sendSpeed.rxTotal) * 1000 / delta
                sendTotal.txRateMax = if(sendTotal.txRate > sendSpeed.txRateMax) sendTotal.txRate else sendSpeed.txRateMax
                sendTotal.rxRateMax = if(sendTotal.rxRate > sendSpeed.rxRateMax) sendTotal.rxRate else sendSpeed.rxRateMax
                sendSpeed = sendTotal
                changed = true
                differents = false
            } else {
                // With no new totals, each call halves the old rates, so 4000 decays to 2000, then
                // 1000, and finally to 0.
                if (sendSpeed.txRate != 0L) {
                    sendSpeed.txRate /= 2
                    changed = true
                }
                if (sendSpeed.rxRate != 0L) {
                    sendSpeed.rxRate /= 2
                    changed = true
                }
            }
        }
        return Pair(sendSpeed, changed)
    }

    suspend fun runLoop() {
        val path = ConfigStore.getAnalysePath()

        val local = LocalSocket()
        // Removes a leftover socket file so that bind can succeed.
        path.delete()
        local.bind(LocalSocketAddress(path.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM))
        // If the server cannot be created, the loop is skipped and only the rates are refreshed.
        var server = try { LocalServerSocket(local.fileDescriptor) } catch (e: Exception) {
            local.close()
            updateRates()
            return
        }
        var connect: LocalSocket? = null

        try {
            while (isRunning.get() && kotlin.coroutines.coroutineContext.isActive) {
                try {
                    connect = server.accept()
                    // A connection accepted after shutdown is closed unread.
                    if (!isRunning.get()) { connect?.close(); break }
                } catch (e: Exception) {
                    // a bad descriptor is reopened after a short pause
                    if (e.message?.lowercase(Locale.ENGLISH)?.contains("ebadf") == true && isRunning.get()) {
                        delay(400)
                        // A new server is built on the same bound descriptor.
                        server = LocalServerSocket(local.fileDescriptor)
                        continue
                    }
                }
                // two little-endian longs: transmitted and received totals
                val result = connect?.inputStream?.read(sendByte)
                // A short read, or no connection, ends the whole loop through the outer catch.
                if (result != 16) throw IOException("Unexpected traffic stat length")
                val transmitted = byteBuffer.getLong(0)
                val received = byteBuffer.getLong(8)
                if (sendData.txTotal != transmitted) {
                    sendData.txTotal = transmitted
                    differents = true
                }
                if (sendData.rxTotal != received) {
                    sendData.rxTotal = received
                    differents = true
                }
                // Each report uses its own connection, so the peer reconnects for every update.
                connect!!.close()
            }
        } catch (e: Exception) {
        } finally {
            try { server.close() } catch (e: IOException) {}
            local.close()
        }

        // Runs once more after the loop ends so the last totals are reflected in the rates.
        updateRates()
    }

    fun start() {
        job = launch { trafficMonitorStart() }
    }

    fun shutdown() { isRunning.set(false) }

    fun join() = runBlocking { job?.join() }
}
