package applog

import android.util.Log

/** Error log of the repository copy's server-config parsing (a config that could not be read). */
object Log2 {

    private const val TAG = "Log2"

    fun logError() {
        Log.e(TAG, "server config could not be decoded")
    }
}
