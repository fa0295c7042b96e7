/*
 * Collects key-value fields for a disconnection in insertion order and renders them as a flat JSON
 * object. Setters do nothing while networkType is empty or differs from
 * NetworkState.currentNetwork, or while the builder is invalid.
 */
package app.traffic.log.model

import android.text.TextUtils

class DisConnectionBuilder(private val end: (result: String) -> Unit) {
    var startTime = 0L
    var tag = "DisConnBuilder"
    var networkType = ""
    private var valid = true
    // The log repository keeps a builder while it is still valid.
    val active get() = valid

    /**
     * Only the ArrayList's starting size; more entries can be added.
     */
    var capacity = 11
    private val entries: ArrayList<LogEntry<String, Any?>> = ArrayList(capacity)

    /**
     * Overwrites an existing key in place, keeping its original position; a new key is appended at
     * the end.
     */
    private fun putValue(key: String, value: Any?) {
        var record = false
        val newEntry = entries.find {
            it.key == key
        }
        if (newEntry != null) {
            newEntry.value = value
            record = true
        }

        if (!record) {
            entries.add(LogEntry(key, value))
        }
    }

    private fun shouldSkip(): Boolean {
        return when {
            TextUtils.isEmpty(networkType) -> {
                true
            }
            networkType != NetworkState.currentNetwork -> {
                true
            }
            !valid -> true
            else -> false
        }
    }

    fun setStatusCode(statusCode: Int): DisConnectionBuilder {
        if (!shouldSkip()) {
            putValue("s", statusCode)
        }

        return this
    }

    fun toJson(): String {
        val jsonBuilder = StringBuilder()
        jsonBuilder.append("{")
        entries.forEachIndexed { index, it ->
            val isDigit = it.value is Number
            val key = it.key
            if (index != 0) {
                jsonBuilder.append(",")
            }

            jsonBuilder.append("\"").append(key).append("\"").append(":")

            if (!isDigit) {
                jsonBuilder.append("\"")
            }

            jsonBuilder.append(it.value)

            if (!isDigit) {
                jsonBuilder.append("\"")
            }
        }

        jsonBuilder.append("}")
        return jsonBuilder.toString()
    }
}
