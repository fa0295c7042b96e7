/*
 * Exposes a view's layout-params width and height as getter/setter pairs, each setter calling
 * requestLayout; @Keep preserves these members from shrinking or renaming.
 */
package com.miderex.lightsail.widget

import android.view.View
import androidx.annotation.Keep

@Keep
class ViewWrapper(val mTarget: View) {
    fun getWidth(): Int = mTarget.layoutParams.width

    fun setWidth(width: Int) {
        mTarget.layoutParams.width = width
        mTarget.requestLayout()
    }

    fun getHeight(): Int = mTarget.layoutParams.height

    fun setHeight(height: Int) {
        mTarget.layoutParams.height = height
        mTarget.requestLayout()
    }
}
