package app.analysis

internal fun userStop() {
    // Finishes the connect task with 0; no-op if none exists.
    instance.connectTask?.setStatus(0)
}

/** userStop as the block TrackingScope launches. */
fun UserStopCoroutine(): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { userStop() }
