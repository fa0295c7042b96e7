/*
 * Returns window insets unchanged; the companion object is a shared ready instance.
 */
package com.miderex.lightsail.widget

import android.view.View
import androidx.core.view.WindowInsetsCompat as f0
import androidx.core.view.OnApplyWindowInsetsListener as l

open class InsetsPassthroughListener : l {
    override fun onApplyWindowInsets(v: View, insets: f0): f0 = insets

    companion object : InsetsPassthroughListener()
}
