/*
 * Runs a native executable with arguments built from PingConfig and hands it the TUN file
 * descriptor over a filesystem local socket. start() builds the command line, launches a coroutine
 * that sends the descriptor, and passes the arguments to processPool.launchProcess with a callback
 * that sends it again. Each send retries on IOException with a doubling delay. It calls
 * onErrorAction when the socket path can't be resolved, when any other error occurs, or when the
 * retries run out. All jobs run in this object's own scope, which launchShutdown cancels and then
 * awaits from the caller's scope.
 */
package app.proxy.qos

import android.content.Context
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.ParcelFileDescriptor
import app.vpn.service.BaseVpnService
import app.vpn.service.config.PingConfig
import app.guard.NativeLibLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class Tun2SocksServer(
    val context: Context,
    val processPool: NativeLibLoader,
    val fileDescriptor: ParcelFileDescriptor,
    val onErrorAction: () -> Any?
) : CoroutineScope {

    /**
     * Its own Job lets launchShutdown cancel all of this object's coroutines at once.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()

    var job: Job? = null

    fun launchShutdown(scope: CoroutineScope) {
        // This is non-null because coroutineContext above includes a Job.
        val originalJob = coroutineContext[Job]!!
        // The server's own jobs end first, then the stop waits for them.
        originalJob.cancel()
        scope.launch {
            job?.join()
            originalJob.join()
        }
    }

    private suspend fun connectAndSendFd(fd: FileDescriptor) {
        val socketPath = try {
            PingConfig.socketPathFor(context)
        } catch (e: Exception) {
            onErrorAction()
            return
        }
        // There are at most seven attempts, retries 0 to 6, each after a delay of 50 shl retries
        // ms: 50, 100, ..., 3200 ms, or 6350 ms in total.
        var retries = 0
        while (retries <= 6) {
            try {
                delay(50L shl retries)
                LocalSocket().use { socket ->
                    socket.connect(LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM))
                    socket.setFileDescriptorsForSend(arrayOf(fd))
                    // The single byte carries the descriptor set just above as ancillary data.
                    socket.outputStream?.write(42)
                }
                return
            } catch (e: IOException) {
                // Retry with a longer delay.
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it ends the loop instead of reaching onErrorAction.
                throw e
            } catch (e: Exception) {
                onErrorAction()
                return
            }
            retries++
        }
        // This is reached only when all seven attempts threw IOException.
        onErrorAction()
    }

    /** The TUN descriptor's hand-off and the send job, under the names app.proxy's helpers use. */
    suspend fun sendFd(fd: FileDescriptor) = connectAndSendFd(fd)

    val proxyJob: Job? get() = job

    /** Stops waiting on this server's jobs in scope (the TUN rebuild). */
    fun stop(scope: CoroutineScope) = launchShutdown(scope)

    fun start() {
        val args = ArrayList<String>()
        args.add(File(context.applicationInfo.nativeLibraryDir, "libbcde.so").absolutePath)
        args.add("--netif-ipaddr")
        args.add(PingConfig.tunConfig.netifAddress)
        args.add("--socks-server-addr")
        args.add("${PingConfig.tunConfig.socksHost}:${PingConfig.tunConfig.socksPort}")
        args.add("--tunmtu")
        args.add("1500")
        args.add("--sock-path")
        args.add(PingConfig.socketPathFor(context))
        args.add("--dnsgw")
        args.add("${PingConfig.tunConfig.dnsHost}:${PingConfig.tunConfig.dnsPort}")
        args.add("--loglevel")
        args.add("none")

        args.add("--enable-udprelay")

        val vpnService = BaseVpnService.instance
        val vpnS = BaseVpnService.instance
        args.add("--netif-netmask")
        args.add("255.255.255.255")

        // The send is kept in job so launchShutdown can wait for it.
        this.job = launch {
            val fd = fileDescriptor.fileDescriptor
            connectAndSendFd(fd)
        }

        processPool.launchProcess("libbcde.so", args, context) {
            connectAndSendFd(fileDescriptor.fileDescriptor)
        }
    }
}
