package app.analysis

internal fun userStop() {
    // Finishes the connect task with 0; no-op if none exists.
    instance.connectTask?.setStatus(0)
}
