/*
 * Receives cumulative transmit and receive byte totals over a filesystem-namespace local socket
 * and turns them into per-second rates. readStats accepts one client at a time and reads 16 bytes
 * from it as two little-endian longs. It stores any changed totals in baseTraffic and sets
 * trafficChanged. computeSpeed compares those totals with the previous speedTraffic snapshot,
 * clears the flag, and halves old rates when nothing changed. readStats calls computeSpeed once
 * more on exit. The loop runs while running stays true and this monitor's own scope job is active.
 */
package app.proxy.qos

import android.content.Context
import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.VpnService
import android.os.SystemClock
import app.vpn.service.config.PingConfig
import com.miderex.core.analyse.Traffic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.io.DataInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class TrafficMonitor(val context: Context, vpnService: VpnService) : CoroutineScope {
    var job: Job?=null
    private val baseTraffic = Traffic()
    var speedTraffic = Traffic()
    /**
     * Read through compareAndSet(true, true), which succeeds only while the value is true; setting
     * it false ends the loop once accept returns.
     */
    var running = AtomicBoolean(true)
    /**
     * Set by readStats when a total changes and cleared by computeSpeed.
     */
    private var trafficChanged = false
    /**
     * Starts at 0, so the first computeSpeed spreads a change over the whole time since boot.
     */
    private var lastUpdateTime = 0L
    private val scopeJob = Job()
    // one job is created and shared by every access
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + scopeJob

    private val statBytes = ByteArray(16)
    /**
     * Bytes 0–7 hold the transmit total and bytes 8–15 the receive total.
     */
    val statBuffer = ByteBuffer.wrap(statBytes).order(ByteOrder.LITTLE_ENDIAN)

    /**
     * The Boolean is true only when speedTraffic's rates were recomputed or decayed on this call.
     */
    fun computeSpeed(): Pair<Traffic,Boolean> {
        val elapsedReal = SystemClock.elapsedRealtime()
        val delta = elapsedReal - lastUpdateTime
        lastUpdateTime = elapsedReal

        if (delta == 0L) return Pair(speedTraffic,false)
        var ret = false
        if (trafficChanged) {
            val current = baseTraffic
            speedTraffic = current.copy().apply {
                // For example, txTotal rising from 10000 to 15000 over 500 ms gives 5000 * 1000 /
                // 500 = 10000 per second.
                txRate = (txTotal - speedTraffic.txTotal) * 1000 / delta
                rxRate = (rxTotal - speedTraffic.rxTotal) * 1000 / delta
                txRateMax = if (txRate > speedTraffic.txRateMax) txRate else speedTraffic.txRateMax
                rxRateMax = if (rxRate > speedTraffic.rxRateMax) rxRate else speedTraffic.rxRateMax
            }
            trafficChanged = false
            ret = true
        } else {
            // no new data: let the displayed rates decay
            if(speedTraffic.txRate != 0L || speedTraffic.rxRate != 0L) {
                // Integer halving turns 800 into 400, then 200, and so on down to 0 after 1/2;
                // from then on, ret stays false.
                speedTraffic.txRate /= 2
                speedTraffic.rxRate /= 2
                ret = true
            }
        }
        val pair = Pair(speedTraffic,ret)
        return pair
    }


    suspend fun readStats() {
        val socketFile = PingConfig.instance.getSocketFile(context)
        val sosck = LocalSocket()
        // A leftover socket file would make bind fail, so the file is deleted first, and again in
        // finally.
        socketFile.delete()
        sosck.bind(
            LocalSocketAddress(
                socketFile.absolutePath,
                LocalSocketAddress.Namespace.FILESYSTEM
            )
        )
        try {
            var lsocket = LocalServerSocket(sosck.fileDescriptor)
            var tsock: LocalSocket?=null
            // isActive here checks this monitor's scopeJob, not the caller's coroutine, so
            // cancelling scopeJob ends the loop.
            while (running.compareAndSet(true, true) && isActive) {
                try {
                    tsock = lsocket.accept()
                    if (!running.compareAndSet(true, true)) {
                        tsock?.close()
                        break
                    }
                } catch (e: Exception) {
                    val message = e.message
                    val bad= message?.lowercase(Locale.ENGLISH)?.contains("ebadf") == true
                    // the server socket lost its descriptor: recreate it and wait again
                    if (bad && running.compareAndSet(true, true)) {
                        delay(400)
                        // The new server socket wraps the same bound descriptor.
                        lsocket = LocalServerSocket(sosck.fileDescriptor)
                        continue
                    }
                    // Other accept errors leave the loop; the outer catch swallows them and
                    // finally still closes the socket and deletes the file.
                    throw e
                }

                // Each client must deliver 16 bytes; a client that sends fewer or fails to read is
                // closed and the loop waits for the next one.
                try {
                    DataInputStream(tsock!!.inputStream).readFully(statBytes)
                } catch (e: IOException) {
                    tsock?.close()
                    continue
                }

                val txBytes = statBuffer.getLong(0)
                val rxBytes = statBuffer.getLong(8)

                if (txBytes != baseTraffic.txTotal) {
                    baseTraffic.txTotal = txBytes; trafficChanged = true
                }
                if (rxBytes != baseTraffic.rxTotal) {
                    baseTraffic.rxTotal = rxBytes; trafficChanged = true
                }
                tsock?.close()
            }
        } catch (e: Exception) {
        } finally {
            sosck.close()
            socketFile.delete()
        }
        // Runs after the socket is released, so the last totals received are folded into
        // speedTraffic.
        computeSpeed()
    }
}
