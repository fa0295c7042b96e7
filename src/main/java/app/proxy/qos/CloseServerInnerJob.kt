/*
 * Waits for the owner's supervisor job; returns at once if absent.
 */
package app.proxy.qos

class CloseServerInnerJob(private val owner: LocalProxyQosServer) {
    suspend fun run() {
        owner.supervisor?.job?.join()
    }
}
