/*
 * Waits for the server's proxy job, if there is one, and then for the given job.
 */
package app.proxy

import app.proxy.qos.Tun2SocksServer

import kotlinx.coroutines.Job

suspend fun Tun2SocksShutdown(job: Job, server: Tun2SocksServer) {
    server.proxyJob?.join()
    job.join()
}
