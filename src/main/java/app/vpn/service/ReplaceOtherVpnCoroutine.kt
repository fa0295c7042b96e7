package app.vpn.service

/**
 * Establishing and then closing at once leaves no tunnel of ours running; builder failures are
 * only logged.
 */
internal fun BaseVpnService.replaceOtherVpn() {
    val builder = Builder()
    try {
        builder.setSession("replace")
            .allowBypass()
            .addAddress("172.19.0.1", 30)
    } catch (e: Exception) {
        logError()
    }
    try {
        System.currentTimeMillis()
        logError()
        val vpnFd = builder.establish()
        vpnFd?.close()
        // Code 5 reports success and 6 reports failure; 0 always follows either way.
        dispatchCommand(5)
    } catch (e: Exception) {
        logError()
        dispatchCommand(6)
    }
    dispatchCommand(0)
    bindSessionIntent(sessionIntent)
}
