package app.proxy.qos

class TrafficMonitorStartJob (val monitor: TrafficMonitor) {
    /**
     * Any failure from readStats is swallowed here, so callers never see it.
     */
    suspend fun run() {
        try {
            monitor.readStats()
        } catch (e: Exception) {}
    }

}
