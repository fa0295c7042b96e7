/*
 * Paints a top-to-bottom two-color gradient over the whole view and runs an endlessly repeating
 * 300 ms animator for color changes. Each frame goes to GradientFrameListener, which gets this
 * view and shared step, index and percent holders. transitionTo takes the colors currently held as
 * the start pair, stores the target pair, raises the pending flag and resumes the animator.
 * updateGradient writes a pair into the single colors array and schedules a redraw, and the top
 * inset is taken from the parent.
 */
package com.miderex.lightsail.widget

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

import app.widget.anim.GradientFrameListener
import app.widget.anim.OkGradientViewInsetsListener
import app.widget.anim.TopInsetProvider

import kotlin.jvm.internal.Ref

import java.util.concurrent.atomic.AtomicBoolean

class OkGradientView(context: Context, attrs: AttributeSet?) : View(context, attrs), TopInsetProvider {
    private var backgroundDrawable: Drawable? = null
    var gradientDrawable: GradientDrawable? = null
    var colors: IntArray? = null
    val argbEvaluator = ArgbEvaluator()
    var animator: ValueAnimator? = null
    /**
     * Raised by transitionTo to mark that a new target color pair is waiting.
     */
    val pending = AtomicBoolean(false)
    var defaultStartColor = Color.parseColor("#4B5988")
    var defaultEndColor = Color.parseColor("#202D61")
    var nextStartColor = Color.parseColor("#4B5988")
    var nextEndColor = Color.parseColor("#202D61")
    var currentStartColor = defaultStartColor
    var currentEndColor = defaultEndColor

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, OkGradientViewInsetsListener.instance)
        // The gradient drawable and its colors array exist before the animator is created and
        // started.
        updateGradient(currentStartColor, currentEndColor)
        animator = ObjectAnimator.ofFloat(0f,1f).setDuration(300)
            .apply {
            interpolator = AccelerateInterpolator()
            // -1 is ValueAnimator.INFINITE, so the animator loops until paused or cancelled;
            // transitionTo calls resume on it.
            repeatCount = -1
            val stopAt = 30
            // frame state shared with the update listener across animation repeats
            val step = Ref.IntRef()
            val index = Ref.IntRef()
            // The index holder starts at -1, while step and percent start at 0.
            index.element = -1
            val percent = Ref.FloatRef()
            addUpdateListener(GradientFrameListener(stopAt, index, this@OkGradientView, step, percent))
        }
        animator?.start()
    }

    fun transitionTo(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        // The colors currently held become the start pair and the arguments become the target
        // pair.
        defaultStartColor = currentStartColor
        defaultEndColor = currentEndColor
        nextStartColor = startColor
        nextEndColor = endColor
        // The previous value from getAndSet is discarded, so this only sets the flag; a second
        // call before it is cleared overwrites the target colors.
        pending.getAndSet(true)
        animator?.resume()
    }

    fun updateGradient(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        // The first call creates the drawable and a two-entry colors array; later calls reuse both
        // and overwrite only entries 0 and 1.
        if (gradientDrawable == null) {
            gradientDrawable = GradientDrawable()
            gradientDrawable?.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            colors = intArrayOf(startColor, endColor)
            gradientDrawable?.colors = colors
            backgroundDrawable = gradientDrawable
        } else {
            colors?.set(0, startColor)
            colors?.set(1, endColor)
            // mutate gives this drawable its own state before the changed array is assigned again,
            // so the drawable takes up the new entries.
            gradientDrawable?.mutate()
            gradientDrawable?.colors = colors
            backgroundDrawable = gradientDrawable
        }
        // postInvalidate schedules onDraw and can be called from a non-UI thread.
        postInvalidate()
    }

    override fun getInsetTop(): Int {
        val topInsetProvider = parent as? TopInsetProvider
        return topInsetProvider?.getInsetTop() ?: 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The gradient is drawn into an offscreen layer the size of the view, and the canvas is
        // then restored to the count saveLayer returned.
        val saveCanvasCount = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        if (canvas != null) {
            backgroundDrawable?.setBounds(0, 0, width, height)
            backgroundDrawable?.draw(canvas)
        }
        if (canvas != null) {
            canvas.restoreToCount(saveCanvasCount!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Insets are requested again on every measure pass, so the insets listener runs after each
        // layout change.
        ViewCompat.requestApplyInsets(this)
    }
}
