/*
 * Gathers disconnect log fields in insertion order and uploads them as one flat JSON object
 * through the supplied suspend uploader once exactly twelve distinct keys are present. setStatus
 * and flush return early while isInvalid holds, that is, when sessionId differs from DEFAULT_VALUE
 * or a flush has failed; put accepts any key at any time. A flush with fewer or more than twelve
 * keys marks the builder invalid, and every guarded call does nothing from then on.
 */
package app.analytics.builder

import app.analytics.builder.LogDefaults.DEFAULT_VALUE
import android.text.TextUtils
import app.pair.MutablePair

class DisConnectBuilder(private val uploader: suspend (log: String) -> Unit) {

    private var type = ""
    private var capacity = 12

    var startTime = 0L

    private var tag = "DisConnBuilder"


    /**
     * Twelve is only the initial capacity; the list grows past it, and flush then refuses the
     * extra keys.
     */
    private val entries = ArrayList<MutablePair<String, Any>>(capacity)
    private var valid = true

    fun setStatus(status: Int): DisConnectBuilder {
        if (isInvalid()) return this
        put("s", status)
        return this
    }

    suspend fun flush(): DisConnectBuilder {
        if (isInvalid()) return this

        // For example, with 11 keys put, nothing is uploaded and valid becomes false.
        val match = entries.size == capacity
        if (match) {
            uploader(toJson())
        } else {
            valid = false
        }

        return this

    }

    private fun toJson(): String {
        val builder = StringBuilder()
        builder.append("{")
        // Fields appear in the order their keys were first put; putting a key again keeps its
        // position and changes only its value.
        entries.forEachIndexed { index, pair ->
            val number = when (pair.second) {
                is Number -> true
                else -> false
            }
            builder.append(if (index != 0) "," else "")
            builder.append("\"")
            builder.append(pair.first)
            builder.append("\"")
            builder.append(":")
            builder.append(if (number) "" else "\"")
            builder.append(if (number) pair.second else pair.second.toString().replace("\\", "\\\\").replace("\"", "\\\""))
            builder.append(if (number) "" else "\"")
        }
        return builder.append("}").toString()
    }

    fun isInvalid(): Boolean {
        return when {
            TextUtils.isEmpty(type) -> true
            type != DEFAULT_VALUE -> true
            !valid -> true
            else -> false
        }
    }

    // The log repository keeps a builder while it is still valid; Java callers also name put putItem.
    val active get() = valid

    fun putItem(k: String, v: Any) = put(k, v)
    fun putValue(k: String, v: Any) = put(k, v)
    fun isCompleted() = isInvalid()
    fun isReported() = isInvalid()

    // BuryingPointStart's name for the session id.
    var sessionId: String get() = type; set(value) { type = value }

    /**
     * Matches on the key, so a repeated key never adds a second entry.
     */
    fun put(k: String, v: Any) {
        var pair = entries.firstOrNull { it.first == k }
        pair?.second = v
        if (pair == null) {
            entries.add(MutablePair(k, v))
        }
    }
}
