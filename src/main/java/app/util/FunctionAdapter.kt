/*
 * Wraps a no-argument Kotlin lambda as a java.util.function.Function that ignores its input.
 */
package app.util

import java.util.function.Function

class FunctionAdapter<T, R>(val block: () -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return block()
    }
}
