/*
 * Its insets listener passes insets on unchanged in place of the view's own handling, and every
 * measure pass asks for insets again.
 */
package com.miderex.lightsail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

class OkConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), InsetOwner {
    companion object {
        const val ZERO = 0
    }

    init {
        // Hand the insets back unchanged
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
    }

    /**
     * The parent's insetTop if the parent is an InsetOwner, else 0, so it reads up through a chain
     * of them.
     */
    override val insetTop get() = (parent as? InsetOwner)?.insetTop ?: ZERO

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        requestApplyInsets()
    }
}
