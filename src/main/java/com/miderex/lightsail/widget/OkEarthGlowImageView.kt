/*
 * Draws a flattened radial glow over the image: init builds one screen-wide oval gradient from the
 * 17 glowColors, centre first, and onDraw squeezes it about the view's horizontal centre at
 * glowCenterY before drawing.
 */
package com.miderex.lightsail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.proxy.util.AppUtils

class OkEarthGlowImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    var glowDrawable: GradientDrawable? = null
    var glowColors = intArrayOf(
        Color.parseColor("#ccE2ACFF"),
        Color.parseColor("#a8D9A6FF"),
        Color.parseColor("#a8D1A1FF"),
        Color.parseColor("#9cC89AFF"),

        Color.parseColor("#90BD92FE"),
        Color.parseColor("#84B58DFE"),
        Color.parseColor("#78AD87FE"),
        Color.parseColor("#6cA480FE"),

        Color.parseColor("#609D7BFE"),
        Color.parseColor("#549575FD"),
        Color.parseColor("#488E70FD"),
        Color.parseColor("#3c866AFD"),

        Color.parseColor("#307E64FD"),
        Color.parseColor("#24725CFC"),
        Color.parseColor("#186956FC"),
        Color.parseColor("#0c6150FC"),

        Color.parseColor("#005547FC")
    )

    /**
     * 10dp in pixels, read on each draw; setting it does not redraw the view.
     */
    var glowCenterY: Float = 0f

    init {
        setWillNotDraw(false)
        glowCenterY = AppUtils.dpToPx(context, 10f)
        setBackgroundColor(Color.TRANSPARENT)
        if (glowDrawable == null) {
            val glowDrawable = GradientDrawable()
            // Diameter is the screen width: 1080 pixels gives bounds 0..1080 and gradient radius
            // 540, so before scaling the oval starts at the view's top-left corner.
            val diameterPx = context.resources.displayMetrics.widthPixels
            glowDrawable.shape = GradientDrawable.OVAL
            glowDrawable.setSize(diameterPx, diameterPx)
            glowDrawable.gradientRadius = diameterPx / 2.0f
            glowDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
            // Reassigning glowColors later does not change this drawable.
            glowDrawable.colors = glowColors
            glowDrawable.setBounds(0, 0, glowDrawable.intrinsicWidth, glowDrawable.intrinsicHeight)
            this.glowDrawable = glowDrawable
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.apply {
            glowDrawable?.let {
                glowDrawable?.also {
                    val x = this@OkEarthGlowImageView.width / 2.0f
                    val y = glowCenterY
                    // restoreToCount runs in finally, so the scale never carries into later
                    // drawing.
                    val save = save()
                    // Squash the circular glow into a flat ellipse
                    scale(1.3f, 0.33f, x, y)
                    try {
                        it.draw(this)
                    } finally {
                        restoreToCount(save)
                    }
                }
            }
        }
    }
}
