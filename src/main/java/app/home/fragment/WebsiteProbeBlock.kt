/*
 * Measures how long a request to host takes, with a ten-second limit. It returns the elapsed
 * milliseconds on success, or a negative code for each kind of failure.
 */
package app.home.fragment

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class WebsiteProbeBlock(
    private val fragment: CheckConnectionFragment2,
    private val host: String
) {
    private lateinit var startTime: Number

    suspend operator fun invoke(scope: CoroutineScope): Int {
        return try {
            startTime = System.currentTimeMillis()
            // After 10000 ms, withTimeout throws TimeoutCancellationException, which is caught as
            // -2. Subclass clauses come before their parents: UnknownHostException and
            // SocketTimeoutException before IOException, and TimeoutCancellationException before
            // CancellationException.
            withTimeout(10000L) { WebsiteRequestBlock(host)(this) }

            (System.currentTimeMillis() - startTime.toLong()).toInt()
        } catch (e: UnknownHostException) {
            -1 // no internet or dns issue
        } catch (e: SocketTimeoutException) {
            -2 // timed out
        } catch (e: TimeoutCancellationException) {
            -2 // timed out
        } catch (e: IOException) {
            -3 // request failed
        } catch (e: CancellationException) {
            // Any other cancellation is rethrown so that it reaches the calling coroutine instead
            // of becoming -4.
            throw e
        } catch (e: Exception) {
            -4 // any other failure
        }
    }
}
