/*
 * Collects six fixed fields for a single connection and, when all are set, hands them to the end
 * callback as a JSON object. Values go into slots fixed by key, so the output order is u, v, c, s,
 * d, r whatever the call order. Setters and complete are ignored while networkType is empty or
 * differs from NetworkState.currentNetwork, or while the builder is invalid. A complete with any
 * slot empty turns the builder invalid instead.
 */
package app.traffic.log.model

import android.text.TextUtils

class LogSingleConnectionBuilder(private val end: (json: String) -> Unit) {

    var open = false
    var tag = "LogSingleConnectionBuilder"
    var valid = true
    // The log repository keeps a builder while it is still valid.
    val active get() = valid
    var networkType: String = ""
    var capacity = 6
    private var entries: Array<LogItem<String, Any?>?>? = kotlin.arrayOfNulls(capacity)

    /**
     * Unlike the named setters, this is public and accepts u and c, which have no setter of their
     * own; any key outside the six throws IllegalArgumentException.
     */
    fun putValue(key: String, value: Any?) {
        var record = false
        val newEntry = entries?.find {
            it?.key == key
        }
        if (newEntry != null) {
            newEntry.value = value
            record = true
        }

        if (!record) {
            // Every key has a fixed slot in the output.
            val index = when (key) {
                "u" -> {
                    0
                }
                "v" -> {
                    1
                }
                "c" -> {
                    2
                }
                "s" -> {
                    3
                }
                "d" -> {
                    4
                }
                "r" -> {
                    5
                }
                else -> throw IllegalArgumentException(
                    "log single can not find the mapping index of the key exception!"
                )
            }

            entries?.let {
                entries?.set(index, LogItem<String, Any?>(key, value))
            }
        }
    }


    fun toJson(): String {
        val jsonBuilder = StringBuilder()
        jsonBuilder.append("{")
        var index = 0
        // Empty slots are not skipped: a null slot prints with the text null as both its key and
        // its quoted value.
        entries?.forEach {
            val key = it?.key
            val value = it?.value
            val isDigit = value is Number

            if (index != 0) {
                jsonBuilder.append(",")
            }

            jsonBuilder.append("\"").append(key).append("\"").append(":")

            if (!isDigit) {
                jsonBuilder.append("\"")
            }

            jsonBuilder.append(it?.value)

            if (!isDigit) {
                jsonBuilder.append("\"")
            }

            index += 1
        }

        jsonBuilder.append("}")
        return jsonBuilder.toString()
    }

    /**
     * True when updates would be ignored, as decided by shouldSkip.
     */
    fun isCompleted() = shouldSkip()

    // BuryingPointStart's names for the slots.
    val size get() = capacity
    /**
     * Replacing the array bypasses capacity; a null array makes putValue store nothing and makes
     * complete mark the builder invalid.
     */
    var items: Array<LogItem<String, Any?>?>? get() = entries; set(value) { entries = value }

    private fun shouldSkip(): Boolean {
        if (TextUtils.isEmpty(networkType)) {
            return true
        }

        if (networkType != NetworkState.currentNetwork) {
            return true
        }

        if (!valid) {
            return true
        } else {
            return false
        }
    }

    fun setVersion(version: Int): LogSingleConnectionBuilder {
        if (!shouldSkip()) {
            putValue("v", version)
        }

        return this
    }

    fun setStatus(isSuccess: Boolean): LogSingleConnectionBuilder {
        if (!shouldSkip()) {
            putValue("s", if (isSuccess) 1 else 0)
        }

        return this
    }

    fun setDelay(delay: Long): LogSingleConnectionBuilder {
        if (!shouldSkip()) {
            putValue("d", delay)
        }

        return this
    }

    fun setRetryCount(count: Int): LogSingleConnectionBuilder {
        if (!shouldSkip()) {
            putValue("r", count)
        }

        return this
    }


    fun complete(): LogSingleConnectionBuilder {
        if (!shouldSkip()) {
            var valid2 = false
            entries?.let {
                // Counts filled slots against capacity, so with capacity 6 one unset field gives 5
                // and fails.
                valid2 = it.filter { i ->
                    val key = i?.key
                    key != null
                }.size == capacity
            }

            if (!valid2) {
                valid = false
                return this
            }

            // valid stays true, so calling complete again emits the same JSON again.
            end.invoke(toJson())
        }

        return this
    }
}
