/*
 * Turns a list of ProxyQos samples into one JSON string per sample and hands the whole list to the
 * supplied suspend uploader. flush first requires exactly four filled slots in a shared
 * twelve-slot table and a non-empty qosList; failing either marks the builder invalid, and an
 * empty or non-default type makes flush return at once. toJsonList then writes eight per-sample
 * fields into the same table for each sample, so each JSON holds the slots already set plus that
 * sample's values, in slot order.
 */
package app.analytics.builder

import app.analytics.builder.LogDefaults.DEFAULT_VALUE
import android.text.TextUtils
import app.home.ConnectionRepository
import app.pair.MutablePair
import com.miderex.core.model.ProxyQos

internal class SingleConnectionLogBuilder(private val uploader: suspend (log: List<String>) -> Unit) {

    private var type = ""
    private var capacity = 12
    private var tag = "LogSingleConnectionBuilder"

    private val qosList = arrayListOf<ProxyQos>()
    private var entries: Array<MutablePair<String, Any>?>? = arrayOfNulls(capacity)
    private var valid = true
    private var ready = false

    suspend fun flush(): SingleConnectionLogBuilder {
        if (isInvalid()) return this

        val match =
            entries?.filterNotNull()?.filter { it.first != null }?.size == capacity - 8

        if (match) {
            if (qosList.isNotEmpty()) {
                val logs = toJsonList()
                uploader(logs)
            } else {
                valid = false
            }
        } else {
            valid = false
        }

        return this
    }

    private fun isInvalid(): Boolean {
        return when {
            TextUtils.isEmpty(type) -> true
            type != DEFAULT_VALUE -> true
            !valid -> true
            else -> false
        }
    }

    private fun toJsonList(): List<String> {
        val logs = arrayListOf<String>()
        for (qos in qosList) {
            val builder = StringBuilder()
            builder.append("{")

            // Any status other than 0 or 1 is reported as 2.
            val status = when (qos.status) {
                0 -> 0
                1 -> 1
                else -> 2
            }

            // 节点质量是否稳定
            val stable = ConnectionRepository.isNetworkHealthy(qos.errorRate, qos.dropRate, qos.jitter)

            put("v", qos.protocol ?: "")
            put("c", qos.name ?: "")
            put("s", if (stable) 1 else 0)
            put("st", status)
            // Rates are scaled by 10000 and truncated, so 0.25 becomes 2500; "pt" likewise
            // truncates the ping.
            put("er", (qos.errorRate * 10000).toInt())
            put("lr", (qos.dropRate * 10000).toInt())
            put("pt", qos.ping.toInt())
            put("tr", (qos.jitter * 10000).toInt())

            // The table is shared across samples: each put overwrites the previous sample's value,
            // and slots are never cleared between iterations.
            entries?.filterNotNull()?.filter { it.first != null }
                ?.forEachIndexed { index, pair ->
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
                    builder.append(pair?.second)
                    builder.append(if (number) "" else "\"")
                }
            logs.add(builder.append("}").toString())
        }
        return logs
    }

    /**
     * Updates an existing key in place or places a new one at its fixed index 0 to 11; an unlisted
     * key throws IllegalArgumentException, and being private, only toJsonList calls it.
     */
    private fun put(k: String, v: Any) {
        var pair = entries?.firstOrNull { it?.first == k }
        pair?.second = v
        if (pair == null) {
            pair = MutablePair(k, v)
            entries?.set(
                when (k) {
                    "u" -> 0
                    "v" -> 1
                    "c" -> 2
                    "s" -> 3
                    "d" -> 4
                    "r" -> 5
                    "st" -> 6
                    "er" -> 7
                    "lr" -> 8
                    "pt" -> 9
                    "cc" -> 10
                    "tr" -> 11
                    else -> throw IllegalArgumentException(
                        "log single can not find the mapping index of the key exception!"
                    )
                }, pair
            )
        }
    }
}
