/*
 * Runs a socket-protection server on a filesystem Unix socket. Each client sends one byte with a
 * file descriptor as ancillary data. The descriptor's integer is passed to VpnService.protect and
 * then closed. The reply is one status byte, followed by up to ten raw addresses taken from the
 * domain lists and one-shot flags in DnsClientState, whose sent entries are then given a new
 * state. The status byte combines the address count with a value chosen by BaseVpnService's
 * global-proxy and local-ACL settings. findValidNetwork is a separate helper that picks a physical
 * network.
 */
package app.proxy.qos

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.VpnService
import android.system.ErrnoException
import android.system.Os
import app.dns.DnsClientState
import app.proxy.util.AppUtils
import app.vpn.service.BaseVpnService
import app.vpn.service.config.PingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.io.FileDescriptor
import java.net.InetAddress
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class SocketProtector2(
    val context: Context,
    val vpnService: VpnService
    ) : CoroutineScope {
    /**
     * Starts true; once cleared, the accept loop in serve exits at its next check.
     */
    var running = AtomicBoolean(true)

    /**
     * Reflective handle that reads the raw integer out of a FileDescriptor, because
     * VpnService.protect needs an int.
     */
    @SuppressLint("DiscouragedPrivateApi")
    val getIntMethod = FileDescriptor::class.java.getDeclaredMethod("getInt$")
    var job: Job? = null

    /**
     * The scope's own Job is the one that the isActive check in serve watches, so cancelling this
     * context also ends the accept loop.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()

    companion object {
        // Returns the first network that has internet access, is not restricted, is not a VPN, and
        // uses cellular, Wi-Fi or Ethernet transport. It returns null if the service is
        // unavailable or no network qualifies.
        fun findValidNetwork(context: Context): Network? {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
            val networks = cm.allNetworks ?: return null
            for (network in networks) {
                val caps = cm.getNetworkCapabilities(network)
                val caps2 = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val currCaps = caps2?.getNetworkCapabilities(network)
                val val1 = (currCaps != null && currCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                val val2 = (currCaps != null && currCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED))
                val val3 = (currCaps != null && currCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN))
                val valOk = ((currCaps != null && currCaps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) ||
                        (currCaps != null && currCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) ||
                        (currCaps != null && currCaps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
                val valF = currCaps != null && currCaps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)

                // All five conditions must hold. A network with both the VPN transport and another
                // transport is still rejected by the valF check.
                if (valOk && val1 && val2 && !valF && val3) return network
            }
            return null
        }
    }
    /** [serve] under the name ProtectStartJob uses. */
    suspend fun runProtectLoop() = serve()

    /**
     * Binds the server socket and then handles one client per iteration until stopped. The server
     * socket and the last client are closed on every exit path.
     */
    suspend fun serve() {
        val file = PingConfig.instance.protectSocketFile(context)
        val socket = LocalSocket()
        // Any file left over from an earlier run is removed so that the bind to the same path does
        // not fail.
        file.delete()
        val address = LocalSocketAddress(file.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM)

        socket.bind(address)
        // If the bound descriptor cannot be wrapped as a server socket, serve returns without
        // serving and without closing the bound socket.
        var serverSocket: LocalServerSocket = try {
            LocalServerSocket(socket.fileDescriptor)
        } catch (ce: Exception) {
            return
        }
        // compareAndSet(true, true) leaves the value unchanged and returns true only while running
        // is still true, so it acts as a plain read.
        fun isOurRunning() = running.compareAndSet(true, true)
        var localSocket: LocalSocket? = null
        try {
            // Both checks happen only between clients, and a client that is being served is always
            // finished first.
            while (isOurRunning() && isActive) {
                try {
                    localSocket = serverSocket.accept()
                } catch (ce: Exception) {
                    val msg = ce.message
                    // An accept failure whose message mentions EBADF, while still running, is
                    // handled by waiting 400 ms and rebuilding the server socket on the same bound
                    // descriptor. Any other failure just retries accept.
                    val remote = msg?.lowercase(Locale.ENGLISH)?.contains("ebadf") == true
                    if (remote && isOurRunning()) {
                        delay(400)
                        serverSocket = LocalServerSocket(socket.fileDescriptor)
                        continue
                    }
                    continue
                }
                // Reads the single leading byte of the request. A zero byte closes the client, and
                // it also ends the loop if running was cleared.
                var stream = localSocket?.inputStream?.read()
                if (stream == 0) {
                    localSocket?.let { AppUtils.instance.closeSocket(it, "invoke end") }
                    if (!isOurRunning()) break
                }
                // Ancillary descriptors can only be fetched once per message
                val fds = localSocket?.ancillaryFileDescriptors
                val length = fds?.size
                val inFd = fds?.firstOrNull()
                // Protection is attempted only for the first descriptor received. If none arrived,
                // isProtected is false and every reply status becomes 127.
                val isProtected = if (inFd is FileDescriptor) {
                    val n = getIntMethod.invoke(inFd) as Int
                    vpnService.protect(n)
                } else {
                    false
                }
                // The received descriptor is closed whether or not protect succeeded, so that this
                // process does not leak a copy of it.
                if (inFd != null) {
                    try {
                        Os.close(inFd)
                    } catch (ce: ErrnoException) {
                    }
                }
                var data = 0
                try {
                    val domains = DnsClientState.getEnabledDomains()
                    val blockDomains = DnsClientState.getBlockedDomains()
                    // flag is the status byte: the number of addresses sent times ten, plus a mode
                    // value. With at most ten addresses the largest value is 10*10+5 = 105, which
                    // still fits in a byte below 127.
                    var flag = 0
                    val hasInit = DnsClientState.initialized
                    val init = hasInit.get()
                    // Both DnsClientState flags are read and then reset, so each set flag affects
                    // exactly one reply.
                    hasInit.compareAndSet(true, false)
                    val hasClosed = DnsClientState.cancelled
                    val closed = hasClosed.get()
                    hasClosed.compareAndSet(true, false)
                    // With tasks queued, the enabled domains decide whether there is work to do.
                    // Without queued tasks, the blocked domains decide.
                    val size = if ( DnsClientState.hasQueuedTasks()) domains else blockDomains
                    if (size.isNotEmpty() || init || closed) {
                        if (domains.isEmpty() && !closed) {
                            if (blockDomains.isNotEmpty() ||
                                init
                                ) {
                                // removeMode 0 sends the addresses of up to ten blocked domains.
                                // Any other mode sends only status 3 and resets every blocked
                                // domain without sending addresses.
                                if (DnsClientState.removeMode == 0) {
                                    val subset = blockDomains.take(10)
                                    // For example, 4 blocked domains with global proxy on give
                                    // 4*10+2 = 42. With local ACL on instead, they give 45, and
                                    // with neither they give 40.
                                    flag = subset.size * 10
                                    flag += if (BaseVpnService.instance.globalProxyMode) {
                                        2
                                    } else {
                                        if (!BaseVpnService.instance.localAclEnabled) 0 else 5
                                    }
                                    localSocket?.outputStream?.write(
                                        if (isProtected) {
                                            flag
                                        } else {
                                            127
                                        }
                                    )
                                    // Each host is resolved with InetAddress.getByName and written
                                    // as its raw 4- or 16-byte address. The domain is then set to
                                    // state 0. Nothing is written or changed when the descriptor
                                    // was not protected.
                                    for (obj3 in subset) {
                                        if (isProtected) {
                                            val byName = InetAddress.getByName(obj3.host).address
                                            localSocket?.outputStream?.write(byName, 0, byName.size)
                                            DnsClientState.setDomainState(
                                                obj3,
                                                0
                                            )
                                        }
                                    }
                                    val size3 = blockDomains.size
                                    val size4 = subset.size
                                } else {
                                    localSocket?.outputStream?.write(
                                        if (isProtected) {
                                            3
                                        } else {
                                            127
                                        }
                                    )
                                    // Every blocked domain, and not only the first ten, is set to
                                    // state 0 in this mode.
                                    for (obj4 in blockDomains) {
                                        if (isProtected) {
                                            DnsClientState.setDomainState(
                                                obj4,
                                                0
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached when enabled domains exist or the cancelled flag was set.
                            // With no enabled domains the status is just the mode value, for
                            // example 1 under global proxy.
                            val subset2 = domains.take(10)
                            // For example, 3 enabled domains with local ACL on and global proxy
                            // off give 3*10+4 = 34.
                            flag = subset2.size * 10
                            flag += (if (BaseVpnService.instance.globalProxyMode) {
                                1
                            } else {
                                if (BaseVpnService.instance.localAclEnabled) {
                                    4
                                } else {
                                    0
                                }
                            })
                            localSocket?.outputStream?.write(
                                if (isProtected) {
                                    flag
                                } else {
                                    127
                                }
                            )
                            // Sent enabled domains are set to state 2, unlike blocked domains,
                            // which are set to state 0.
                            for (obj2 in subset2) {
                                if (isProtected) {
                                    val byName2 = InetAddress.getByName(obj2.host).address
                                    localSocket?.outputStream?.write(byName2, 0, byName2.size)
                                    DnsClientState.setDomainState(
                                        obj2,
                                        2
                                    )
                                }
                            }
                            // data repeats the mode value added to flag, so listeners are notified
                            // only after a protected reply and only when the mode value is not 0.
                            if (isProtected) {
                                data = if (BaseVpnService.instance.globalProxyMode) {
                                    1
                                } else {
                                    if (BaseVpnService.instance.localAclEnabled) {
                                        4
                                    } else {
                                        0
                                    }
                                }
                            }
                            if (data != 0) {
                                DnsClientState.notifyListeners(data)
                            }
                        }
                    } else {
                        // 127 is written when the descriptor could not be protected
                        localSocket?.outputStream?.write(
                            if (isProtected) {
                                0
                            } else {
                                127
                            }
                        )
                    }
                } catch (ce: Exception) {
                } catch (th: Throwable) {
                    // Errors that are not Exceptions close the client and are rethrown, which
                    // leaves the accept loop. An Exception, such as a failed host lookup, only
                    // cuts the reply short. Addresses already written and states already set stay
                    // as they are.
                    localSocket?.let {
                        val y = AppUtils.instance
                        y.closeSocket(it, "protect worker end!")
                    }
                    throw th
                }
                // Each client connection serves exactly one request and is closed after the reply.
                localSocket?.let {
                    val y = AppUtils.instance
                    y.closeSocket(it, "protect worker end!")
                }
            }
            // Normal exit after running is cleared or the scope is cancelled. Close errors are
            // ignored.
            try {
                serverSocket.close()
                localSocket?.close()
            } catch (ce: Exception) {
            }
        } catch (ce: Exception) {
            try {
                serverSocket.close()
                localSocket?.close()
            } catch (e: Exception) {
            }
        }

    }

}
