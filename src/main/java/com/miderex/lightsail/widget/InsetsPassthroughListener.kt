package com.miderex.lightsail.widget

import android.view.View
import v0.j.l.f0
import v0.j.l.l

open class InsetsPassthroughListener : l {
    /**
     * Hands back the incoming insets unchanged. The companion object is the single shared
     * instance.
     */
    override fun a(v: View, insets: f0): f0 = insets

    companion object : InsetsPassthroughListener()
}
