/*
 * Collects ten fixed fields about one connection and, once every field is filled, hands them to
 * the end callback as one JSON object. Callers set startTime and networkType, then chain setters.
 * Each setter and complete do nothing while networkType is empty or differs from
 * NetworkState.currentNetwork, or while the builder is invalid. complete either emits the JSON or
 * turns the builder invalid, which makes active false.
 */
package app.traffic.log.model

import android.text.TextUtils

class ConnOverviewBuilder(private val end: (json: String) -> Unit) {
    var startTime = 0L

    var open = false

    var retryCount = 1
    var tag = "ConnOverview"
    var valid = true
    // The log repository keeps a builder while it is still valid.
    val active get() = valid
    var networkType: String = ""
    var capacity = 10
    /**
     * Ten slots indexed by key; a slot stays null until its key is first set.
     */
    private var entries: Array<LogPair<String, Any?>?>? = kotlin.arrayOfNulls(capacity)

    /**
     * Overwrites the value if the key is already present; otherwise it stores a new pair at the
     * key's slot, and any key outside the ten throws IllegalArgumentException. Example: calling
     * setDelay before setVersion still puts v in slot 2, ahead of d in slot 8.
     */
    private fun putValue(key: String, value: Any?) {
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
                "a" -> {
                    1
                }
                "v" -> {
                    2
                }
                "c" -> {
                    3
                }
                "p" -> {
                    4
                }
                "t" -> {
                    5
                }
                "r" -> {
                    6
                }
                "s" -> {
                    7
                }
                "d" -> {
                    8
                }
                "n" -> {
                    9
                }
                else -> throw IllegalArgumentException(
                    "log connection can not find the mapping index of the key exception!"
                )
            }

            entries?.let {
                entries?.set(index, LogPair<String, Any?>(key, value))
            }
        }
    }


    fun complete(): ConnOverviewBuilder {
        if (!shouldSkip()) {
            var valid2 = false
            entries?.let {
                // Counts occupied slots against capacity, so capacity must stay 10 to match the
                // array; with one slot empty the count is 9 and the builder turns invalid.
                valid2 = it.filter { i ->
                    val key = i?.key
                    key != null
                }.size == capacity
            }

            if (!valid2) {
                valid = false
                open = false
                return this
            }

            // valid stays true after this, so a second complete sends the same JSON again.
            end.invoke(toJson())

            open = false
        }

        return this
    }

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

    private fun toJson(): String {
        val jsonBuilder = StringBuilder()
        jsonBuilder.append("{")
        var index = 0
        entries?.forEach {
            val key = it?.key
            val value = it?.value
            // Numbers are written bare; other values, null included, are quoted after escaping
            // backslashes and quotes, so a value of a"b prints as "a\"b".
            val isDigit = value is Number

            if (index != 0) {
                jsonBuilder.append(",")
            }

            jsonBuilder.append("\"").append(key).append("\"").append(":")

            if (!isDigit) {
                jsonBuilder.append("\"")
            }

            jsonBuilder.append(if (isDigit) value else value.toString().replace("\\", "\\\\").replace("\"", "\\\""))

            if (!isDigit) {
                jsonBuilder.append("\"")
            }

            index += 1
        }

        jsonBuilder.append("}")
        return jsonBuilder.toString()
    }

    fun setStatus(isSuccess: Boolean): ConnOverviewBuilder {
        if (!shouldSkip()) {
            putValue("s", if (isSuccess) 1 else 0)
        }

        return this
    }

    fun setPersistent(isPersistent: Boolean): ConnOverviewBuilder {
        if (!shouldSkip()) {
            // Stores 1 for a non-persistent connection and 0 for a persistent one.
            putValue("p", if (!isPersistent) 1 else 0)
        }

        return this
    }

    fun setDuration(): ConnOverviewBuilder {
        if (!shouldSkip()) {
            // Elapsed milliseconds since startTime. startTime must be set first, since at 0 this
            // records the current epoch time.
            putValue("t", System.currentTimeMillis() - startTime)
        }

        return this
    }

    fun setVersion(version: Int): ConnOverviewBuilder {
        if (!shouldSkip()) {
            putValue("v", version)
        }

        return this
    }

    fun setDelay(delay: Long): ConnOverviewBuilder {
        if (!shouldSkip()) {
            putValue("d", delay)
        }

        return this
    }

    fun addRetry(): ConnOverviewBuilder {
        if (!shouldSkip()) {
            // Records the count before incrementing, so the first call stores 1 and the second
            // stores 2, overwriting the r slot each time.
            putValue("r", retryCount)
            retryCount += 1
        }

        return this
    }
}
