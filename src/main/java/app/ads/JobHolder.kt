/*
 * Pairs an ad type with its coroutine Job and compares by both, so equal pairs match in sets, maps
 * and list removal. The hash combines the same two fields.
 */
package app.ads

import kotlinx.coroutines.Job

class JobHolder(var type: Int, var job: Job) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobHolder) return false

        if (type != other.type) return false
        if (job != other.job) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + job.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyJob(type=$type, job=$job)"
    }
}
