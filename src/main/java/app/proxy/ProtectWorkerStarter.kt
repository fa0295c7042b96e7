package app.proxy

suspend fun SocketProtector.startProtectWorker() {
    // Any Exception, including the protect failure or a cancellation, ends the worker quietly.
    try {
        looper()
    } catch (e: Exception) {
        // a failing worker just stops
    }
}
