package app.location

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Kotlin callers' suspend form of the Java LocationViewModel.getPremiumTime(continuation): remaining premium ms. */
suspend fun LocationViewModel.getPremiumTime(): Long =
    suspendCoroutineUninterceptedOrReturn<Any?> { getPremiumTime(it) } as Long
