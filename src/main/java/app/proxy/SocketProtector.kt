/*
 * Runs a local Unix-domain socket server at the configured protect path that takes socket
 * descriptors from clients and exempts them from the VPN with VpnService.protect. Each client
 * sends one byte with a descriptor attached as ancillary data and gets back a single byte, 0 if
 * protection succeeded and 1 otherwise. serveProtectRequests serves clients one at a time while
 * running reads true and the scope is active, and it rebuilds the server socket after a
 * bad-descriptor error.
 */
package app.proxy

import android.annotation.SuppressLint
import android.content.Context
import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.VpnService
import android.os.Build
import android.system.Os
import app.proxy.config.ConfigStore
import java.io.FileDescriptor
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SocketProtector(context: Context, private val vpnService: VpnService) : ProtectorBase,
    ProxyLifecycle,
    CoroutineScope {


    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    /**
     * Reflective handle to the hidden FileDescriptor accessor that yields the raw integer
     * descriptor that protect() takes.
     */
    @SuppressLint("PrivateApi")
    private val getIntMethod = FileDescriptor::class.java.getDeclaredMethod("getInt$")
    var job: Job? = null

    /**
     * Read through compareAndSet(true, true), which checks that the flag is true without changing
     * it.
     */
    private val running = AtomicBoolean(true)
    suspend fun serveProtectRequests() {
        val protectFile = ConfigStore.getProtectPath()

        // The old socket file is deleted before binding because a filesystem socket cannot bind to
        // a path that already exists.
        val protectSocket = LocalSocket()
        //delete old
        protectFile.delete()

        var serverSocket: LocalServerSocket
        var clientSocket: LocalSocket? = null
        var output: OutputStream?
        var input: InputStream?
        protectSocket.bind(
            LocalSocketAddress(
                protectFile.absolutePath,
                LocalSocketAddress.Namespace.FILESYSTEM
            )
        )
        // Wraps the already bound socket as a listening server; if that fails, the method returns
        // without serving anyone.
        serverSocket = try {
            LocalServerSocket(protectSocket.fileDescriptor)
        } catch (e: Exception) {
            return
        }
        try {
            while (running.compareAndSet(true, true) && isActive) {
                try {
                    clientSocket = serverSocket.accept()
                    if (!running.compareAndSet(true, true)) {
                        break
                    }
                } catch (e: Exception) {
                    // a bad descriptor means the server socket has to be recreated
                    val message = e.message?.toLowerCase(Locale.ENGLISH)
                    if (message != null && message.contains("ebadf") && running.compareAndSet(true, true)) {
                        delay(400)
                        // Rebuilt from the same bound descriptor after a 400 ms pause.
                        serverSocket = LocalServerSocket(protectSocket.fileDescriptor)
                        continue
                    }
                    // No client was accepted, so there is none to serve.
                    continue
                }
                // A failure while serving one client (no descriptor passed, a read, protect or
                // write error) closes that client only; the server goes on with the next one.
                try {
                    input = clientSocket?.inputStream
                    // Reads the single request byte; the descriptor sent with it only shows up in
                    // ancillaryFileDescriptors after this read.
                    input?.read()
                    val ancillaryFDS = clientSocket?.ancillaryFileDescriptors
                    val fdCount = ancillaryFDS?.size
                    val fdWaitingForProtect = if (ancillaryFDS?.isEmpty() == false) {
                        ancillaryFDS[0]
                    } else {
                        null
                    }
                    // When no descriptor was passed, invoke on null throws, and the catch below
                    // closes the client.
                    val fd = getIntMethod.invoke(fdWaitingForProtect) as Int
                    val handlerResult = vpnService.protect(fd)
                    output = clientSocket?.outputStream
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Closes this process's received copy once it is protected; the client's
                        // own descriptor stays open.
                        Os.close(fdWaitingForProtect!!)
                    }
                    // Reply byte: 0 when protect returned true, 1 otherwise.
                    output?.write(if (handlerResult) 0 else 1)
                    clientSocket?.close()
                } catch (e: Exception) {
                    clientSocket?.close()
                }
            }
            // Reached once the loop ends; exceptions from closing are swallowed by the empty
            // catch.
            serverSocket.close()
            clientSocket?.close()
        } catch (err: Exception) {

        }
    }
}
