package app.util

import app.ads.CoroutineUtils

/** The Java coroutine bodies' name for CoroutineUtils.throwOnFailure: rethrows a failed resume value. */
object Extensions {
    @JvmStatic @JvmName("throwOnFailure")
    fun throwOnFailure(result: Result<Any?>) = CoroutineUtils.throwOnFailure(result)
}
