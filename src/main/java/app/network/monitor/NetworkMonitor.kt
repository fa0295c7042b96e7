package app.network.monitor

import android.content.Context

/**
 * tool, which observe internet availability on local divice using
 * system android callbacks
 */
interface NetworkMonitor {
    /**
     * Network registration function
     */
    fun register(context: Context)
}
