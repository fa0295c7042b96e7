/*
 * FrameLayout that passes insets on unchanged through its listener and asks for them again after
 * every measure pass.
 */
package com.miderex.lightsail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

class OkFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), InsetOwner {
    companion object {
        const val ZERO = 0
    }

    init {
        // Hand the insets back unchanged
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
    }

    /**
     * Parent's insetTop when the parent is an InsetOwner, otherwise 0.
     */
    override val insetTop get() = (parent as? InsetOwner)?.insetTop ?: ZERO

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        requestApplyInsets()
    }
}
