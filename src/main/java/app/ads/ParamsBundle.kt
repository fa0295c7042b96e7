package app.ads

import android.os.Bundle

/** An analytics event's parameters, put one after another (put returns the bundle itself). */
class ParamsBundle {
    val bundle = Bundle()

    fun put(key: String, value: Any?): ParamsBundle {
        when (value) {
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            else -> bundle.putString(key, value?.toString())
        }
        return this
    }

    companion object {
        const val CONNECTED = "connected"
        const val DISCONNECTED = "disconnected"
        const val GOOD = "good"
        const val BAD = "bad"
    }
}
