package app.proxy.qos

import app.dns.HostStats
import app.proxy.util.AppUtils
import org.xbill.DNS.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref
import kotlin.random.Random

// The DNS QoS job
private class QualityTestJob(
    private val scale: Int,
    private val count: Int,
    private val timeoutMs: Int,
    private val guard: QosGuard,
    private val request: Message,
    private val stats: HostStats,
    private val samples: ConcurrentLinkedQueue<Int>,
    private val updateFn: ((Float, Float, Float, Boolean) -> Unit, Float, Float, Float, Boolean) -> Unit,
    private val reporter: (Float, Float, Float, Boolean) -> Unit,
    private val owner: Ref.BooleanRef,
) {
    /**
     * The start offset is (timeoutMs - 3000) / count * scale plus 0 to 2999 ms of jitter; for
     * example, timeoutMs 10000, count 7 and scale 2 give 2000 to 4999 ms.
     */
    suspend fun run(scope: CoroutineScope) {
        // Add a dynamic random delay between tests to scale them
        delay(
            ((timeoutMs.toFloat() - 3000) / count * scale).toLong() +
                Random.nextInt(3000),
        )

        // start the timer with the newest java epoch time
        val totalStart = System.currentTimeMillis()

        // get the buffer pool, it has to be there at this point
        val pool = guard.getQosStats()!!

        // reuse or create our buffer for sending the request we'll reset it after the request before we reuse it
        val buffer = pool.pool.poll() ?: pool.create()
        buffer.clear()

        // increment the current number of items in the byte buffer pool
        pool.count.incrementAndGet()

        // generate a new batch test ID
        val testId = Random.nextLong(Long.MAX_VALUE)

        // the datagram channel for the UDP probe
        val channel = Ref.ObjectRef<SelectableChannel?>()

        // shared with the probe, which hands back the response buffer
        val bufferRef = Ref.ObjectRef<ByteBuffer>()
        // The finally block releases whichever buffer this ref holds by then, which may be the one
        // the probe returned rather than the pooled one.
        bufferRef.element = buffer

        try {
            // reset the buffer
            bufferRef.element.clear()

            // copy the request to the buffer, this will be the dns request
            bufferRef.element.put(request.i())

            // start tracking this UDP request
            stats.recordStart(testId)

            // update the ui log
            scope.launch {
                // This is launched without waiting, so the UI update runs alongside the probe and
                // reads the owner flag when it runs.
                reporter(0f, 0f, 0f, owner.element)
            }

            // open the datagram channel
            channel.element = DatagramChannel.open()

            // send the UDP datagram to the wrapper and await the result
            bufferRef.element = withTimeout(10000L) {
                // On expiry this throws a cancellation exception, which the catch below does not
                // count as a failure.
                UdpQosProbe(guard, bufferRef, channel).run()
            }

            // update the byte buffers position for reading it back
            bufferRef.element.compact()
            bufferRef.element.flip()
            bufferRef.element.position(0)

            // parse the response
            Message(bufferRef.element)

            // mark it as a successful response
            stats.recordSuccess(testId)

            // add to the queue the result
            samples.add((System.currentTimeMillis() - totalStart).toInt())
        } catch (ex: Exception) {
            // Cancellations, including the timeout above, leave the test started with no outcome
            // recorded.
            if (ex !is CancellationException) {
                stats.recordFailure(testId)
            }
        } finally {
            // return the buffer back to the pool
            guard.getQosStats()?.release(bufferRef.element)
            // close the channel if it was opened
            channel.element?.let { AppUtils.instance.closeChannel(it, "unknown") }
        }

        // wait out the rest of the test interval
        val wait = (timeoutMs - (System.currentTimeMillis() - totalStart)).coerceAtLeast(0L)
        // This wait is measured from the start of this test; for example, timeoutMs 10000 with
        // 1200 ms used waits 8800 ms, and any overrun waits 0.
        delay(wait)
    }
}
