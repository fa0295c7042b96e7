/*
 * Draws the ImageView's normal content, then sweeps a pre-rendered shimmer bitmap diagonally
 * across it, showing the shimmer only over pixels the image itself painted. The init block
 * rasterizes the vector once into shimmerBitmap. It also builds a ValueAnimator that rewrites
 * shimmerMatrix and invalidates, and onDraw composites the bitmap through that matrix. The
 * animation starts on attach and is cancelled on detach.
 */
package com.miderex.lightsail.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import lightsail.vpn.free.proxy.unblock.R

class ShimmerImageView2(context: Context, attrs: AttributeSet?) : ImageView(context, attrs, 0) {

    /**
     * SRC_ATOP keeps the shimmer only where the destination already has non-transparent pixels.
     */
    private var xfermode: PorterDuffXfermode

    private lateinit var paint: Paint

    lateinit var shimmerMatrix: Matrix

    private lateinit var shimmerDrawable: VectorDrawableCompat

    private lateinit var shimmerBitmap: Bitmap
    private lateinit var valueAnimator: ValueAnimator

    companion object {
        const val zeroValue = 0
    }

    init {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        shimmerMatrix = Matrix()
        // Same offset the animation uses at step zero, so a draw before any update shows the
        // sweep's start position.
        shimmerMatrix.setTranslate(dp2px2(context, 52.3f), -dp2px2(context, 44f))
        shimmerDrawable = VectorDrawableCompat.create(resources, R.drawable.bg_shimmer, context.theme)!!
        shimmerDrawable.setBounds(zeroValue, zeroValue, dp2px2(context, 137.7f).toInt(), dp2px2(context, 82.3f).toInt())
        // Bitmap size equals the drawable bounds, so the whole vector is rasterized once instead
        // of being redrawn each frame.
        shimmerBitmap = Bitmap.createBitmap(dp2px2(context, 137.7f).toInt(), dp2px2(context, 82.3f).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shimmerBitmap)
        shimmerDrawable.draw(canvas)

        val baseTranslateX = dp2px2(context, 100f)
        val toX = dp2px2(context, 52.3f)
        val toY = -dp2px2(context, 44f)
        valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            val frame = 120
            var frameIndex = 0
            val add = 1f / frame;
            interpolator = LinearOutSlowInInterpolator()
            // Moves the shimmer in discrete steps, redrawing only when the step changes
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction
                // Quantizes progress into 120 steps, e.g. fraction 0.5 gives step 60; the modulo
                // maps fraction 1.0 back to 0, which still differs from step 119 and so triggers
                // the last redraw.
                val index = (fraction * frame).toInt() % frame
                if (frameIndex == index) return@addUpdateListener
                frameIndex = index
                val newFraction: Float = add * (fraction * frame).toInt()
                // Moves left by baseTranslateX and down by 1.25 times that over the run; with
                // dp2px2 scaling, start (156.9, -132) ends at (-143.1, 243).
                shimmerMatrix.setTranslate(
                    toX - baseTranslateX * newFraction,
                    toY + baseTranslateX * 1.25f * newFraction
                )
                postInvalidate()
            }
            duration = 1500
            startDelay = 1000

        }
    }


    /**
     * applyDimension multiplies by density and the division cancels it, so the result is value
     * times 3 on any screen, e.g. 44f gives 132f.
     */
    private fun dp2px2(context: Context, value: Float): Float {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics) / metrics.density * 3
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        valueAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        valueAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer makes SRC_ATOP blend against this view's own drawing only, not
        // whatever the parent drew underneath.
        val save = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas?.apply {
            super.onDraw(this)
            paint.xfermode = xfermode
            drawBitmap(shimmerBitmap, shimmerMatrix, paint)
            paint.xfermode = null
        }
        canvas?.restoreToCount(save!!)
    }

}
