/*
 * Suspends for localAddressTimeout milliseconds, then always returns false.
 */
package app.proxy.qos

import kotlinx.coroutines.delay

class DelayedFalseJob (val localAddressTimeout: Int) {
    suspend fun run():Boolean {
        delay(localAddressTimeout.toLong())
        return false
    }
}
