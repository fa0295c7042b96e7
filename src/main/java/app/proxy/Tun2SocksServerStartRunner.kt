/*
 * Passes the server its own file descriptor through sendFd.
 */
package app.proxy

import app.proxy.qos.Tun2SocksServer

suspend fun Tun2SocksServerStartRunner(server: Tun2SocksServer) {
    val fd = server.fileDescriptor.fileDescriptor
    server.sendFd(fd)
}
