/*
 * Declares a mutable integer errno; @Keep keeps it through code shrinking.
 */
package com.miderex.lightsail.datasource.net

import androidx.annotation.Keep

@Keep
interface Wrapper {
    var errno: Int
}
