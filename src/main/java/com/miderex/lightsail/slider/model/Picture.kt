/*
 * Pairs an optional Uri with an optional name for one picture.
 */
package com.miderex.lightsail.slider.model

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class Picture(
    var data: Uri? = null,
    var name: String? = null)
