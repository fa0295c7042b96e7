package app.vpn.service.proxy

import android.annotation.SuppressLint
import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.VpnService
import android.system.Os
import app.proxy.util.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.io.FileDescriptor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The protect socket of the QoS probes (protect_path2). Each probe's libabcd.so hands every socket
 * it opens to this server: one byte with the descriptor attached. The descriptor is protected from
 * the VPN, and one status byte goes back, 0 when protected and 127 when not (as SocketProtector2
 * answers). Clearing running plus a one-byte connect ends the accept loop; cleanUp then closes the
 * socket and removes the file.
 */
class ProtectServer(val service: VpnService, val socketFile: File) {
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val running = AtomicBoolean(true)
    var job: Job? = null
    private val socket = LocalSocket()

    @SuppressLint("DiscouragedPrivateApi")
    private val getInt = FileDescriptor::class.java.getDeclaredMethod("getInt$")

    /** Blocks its thread on accept; a failed bind ends it at once, and the probes then get no protection. */
    fun acceptLoop() {
        val server = try {
            socketFile.delete()
            socket.bind(LocalSocketAddress(socketFile.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM))
            LocalServerSocket(socket.fileDescriptor)
        } catch (e: Exception) {
            return
        }
        while (running.get()) {
            val client = try {
                server.accept()
            } catch (e: Exception) {
                break
            }
            try {
                client.inputStream.read()
                // The wake-up connect carries no descriptor.
                val fd = client.ancillaryFileDescriptors?.firstOrNull() ?: continue
                val protected = try {
                    service.protect(getInt.invoke(fd) as Int)
                } finally {
                    Os.close(fd)
                }
                client.outputStream.write(if (protected) 0 else 127)
            } catch (e: Exception) {
            } finally {
                AppUtils.closeSocket(client, "ProtectServer-accept")
            }
        }
    }

    /** Waits (at most 1 s) for the accept loop to end, then frees the socket, its file and the thread. */
    suspend fun cleanUp() {
        withTimeoutOrNull(1000) { job?.join() }
        try {
            socket.close()
        } catch (e: Exception) {
        }
        socketFile.delete()
        dispatcher.close()
    }
}
