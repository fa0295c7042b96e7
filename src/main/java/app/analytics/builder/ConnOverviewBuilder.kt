/*
 * Collects thirteen fixed-key fields of a connection summary into slots and uploads them as one
 * flat JSON object through the supplied suspend uploader. Callers set sessionId and startTime,
 * then fill fields with put or the chained setters; the setters do nothing while isInvalid holds,
 * but put writes regardless. flush uploads only when every slot is filled; otherwise it marks the
 * builder invalid, so later setters and flushes return without effect. The slot index of each key
 * fixes the order of the fields in the JSON.
 */
package app.analytics.builder

import app.analytics.builder.LogDefaults.DEFAULT_VALUE
import android.text.TextUtils
import app.pair.MutablePair

class ConnOverviewBuilder(private val uploader: suspend (log: String) -> Unit) {

    private var type = ""
    /**
     * This is both the slot count and the number of filled slots flush demands, and put's key
     * table maps to indices 0 to 12, so a change here needs a matching change there.
     */
    private var capacity = 13

    /**
     * Milliseconds that stampElapsed subtracts from the current time; left at 0, "t" would hold
     * the full current time.
     */
    var startTime = 0L

    private var tag = "ConnOverview"

    /**
     * Number that the next addRetry call stores; it starts at 1.
     */
    private var sequence = 1


    private var entries: Array<MutablePair<String, Any>?>? = arrayOfNulls(capacity)
    private var valid = true
    private var ready = false

    /**
     * For example, startTime 1000 and a current time of 1350 store "t" = 350.
     */
    fun stampElapsed(): ConnOverviewBuilder {
        if (isInvalid()) return this
        put("t", System.currentTimeMillis() - startTime)
        return this
    }

    fun setPassive(passive: Boolean): ConnOverviewBuilder {
        if (isInvalid()) return this
        // Passive is stored as 0 and active as 1, which is the reverse of setSuccess's encoding.
        put("p", if (passive) 0 else 1)
        return this
    }

    fun setSuccess(success: Boolean): ConnOverviewBuilder {
        if (isInvalid()) return this
        put("s", if (success) 1 else 0)
        return this
    }

    fun addRetry(): ConnOverviewBuilder {
        if (isInvalid()) return this
        // Each call overwrites "r" with the running count, so after three calls "r" holds 3.
        put("r", sequence)
        sequence++
        return this
    }


    suspend fun flush(): ConnOverviewBuilder {
        if (isInvalid()) return this

        // Counts filled slots; a key set twice still fills one slot, so a single unset key makes
        // this false.
        val match =
            entries?.filterNotNull()?.filter { it.first != null }?.size == capacity

        if (match) {
            uploader(toJson())
        } else {
            // A failed flush is final: every guarded method returns early afterwards, while a
            // successful flush leaves valid true.
            valid = false
        }

        // 构造结束标志
        ready = false

        return this
    }

    private fun toJson(): String {
        val builder = StringBuilder()
        builder.append("{")
        // Fields come out in slot order; numbers are written bare and other values are quoted with
        // backslashes and quotes escaped, so ab"c becomes "ab\"c".
        entries?.forEachIndexed { index, pair ->
            val number = when (pair?.second) {
                is Number -> true
                else -> false
            }
            builder.append(if (index != 0) "," else "")
            builder.append("\"")
            builder.append(pair?.first)
            builder.append("\"")
            builder.append(":")
            builder.append(if (number) "" else "\"")
            builder.append(if (number) pair?.second else pair?.second.toString().replace("\\", "\\\\").replace("\"", "\\\""))
            builder.append(if (number) "" else "\"")
        }
        return builder.append("}").toString()
    }

    fun isInvalid(): Boolean {
        return when {
            TextUtils.isEmpty(type) -> true
            // Only a type equal to DEFAULT_VALUE lets the builder act; an empty or different
            // session id turns every guarded call into a no-op.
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

    // BuryingPointStart's names for the same state: the session id is type, a started builder is
    // ready, pending is valid, and items/size are the slots.
    var sessionId: String get() = type; set(value) { type = value }
    var started: Boolean get() = ready; set(value) { ready = value }
    var pending: Boolean get() = valid; set(value) { valid = value }
    val size get() = capacity
    var items: Array<MutablePair<String, Any>?>? get() = entries; set(value) { entries = value }

    /**
     * An existing key has its value replaced in place, a new key goes to its fixed slot, and an
     * unlisted key throws IllegalArgumentException; if entries is null, nothing is stored.
     */
    fun put(k: String, v: Any) {
        var pair = entries?.firstOrNull { it?.first == k }
        pair?.second = v
        if (pair == null) {
            pair = MutablePair(k, v)
            entries?.set(
                when (k) {
                    "u" -> 0
                    "a" -> 1
                    "v" -> 2
                    "c" -> 3
                    "p" -> 4
                    "t" -> 5
                    "r" -> 6
                    "s" -> 7
                    "d" -> 8
                    "n" -> 9
                    "e" -> 10
                    "cc" -> 11
                    "ts" -> 12
                    else -> throw IllegalArgumentException(
                        "log connection can not find the mapping index of the key exception!"
                    )
                }, pair
            )
        }
    }
}
