/*
 * Draws one line of text that is revealed from left to right in its text color. Each frame paints
 * the text into an offscreen layer, then recolors the part right of clipLeft with backgroundColor
 * using SRC_IN, so only text pixels change. onSizeChanged computes the centered text position and
 * builds a ValueAnimator that sweeps clipLeft from 0 to the view width, and onDraw starts it on
 * the next frame through the shouldStart flag. Detaching cancels the animator, and reattaching
 * before the sweep reaches the full width arms it to start again.
 */
package com.miderex.lightsail.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R
import kotlin.math.abs

class NextTextView : TextView {
    private var textWidth = 0f
    private var textX = 0f
    private var textY = 0f
    private val sansIndex: Int
    private val serifIndex: Int
    private val monospaceIndex: Int
    private var animator: ValueAnimator? = null
    /**
     * Left edge, in pixels, of the area still painted in backgroundColor; 0 hides the whole text
     * and a value at or past width shows all of it.
     */
    private var clipLeft = 0
    private var xfermode: PorterDuffXfermode? = null
    private var textPaint = Paint()
    private var text = "Lightsail VPN"
    private var textColor = Color.WHITE
    private var textSize = 0f
    private var fontFamily: String? = null
    private var letterSpacing = 0f
    private var textStyle = 0
    private var backgroundColor = 0
    private var duration = 0
    private var shouldStart = false

    private val textBounds: Rect

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val r = getResources()
        textSize = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, r.getDisplayMetrics())

        fontFamily = "sans-serif-medium"
        letterSpacing = 0.08f
        duration = 1000
        shouldStart = true
        sansIndex = 1
        serifIndex = 2
        monospaceIndex = 3
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        textBounds = Rect()
        // Attributes are read by their position in R.styleable.NextTextView, and each getter falls
        // back to the value set above, so those defaults hold when an attribute is missing.
        val ta
                : TypedArray = context!!.obtainStyledAttributes(attrs, R.styleable.NextTextView)
        text = ta.getString(3) ?: text
        textColor = ta.getColor(2, textColor)
        textSize = ta.getDimension(0, textSize)
        fontFamily = ta.getString(4) ?: fontFamily
        textStyle = ta.getInteger(1, textStyle)
        letterSpacing = ta.getFloat(5, letterSpacing)
        backgroundColor = ta.getColor(6, backgroundColor)
        duration = ta.getInteger(7, duration)
        ta.recycle()
        textPaint.letterSpacing = letterSpacing
        textPaint.isAntiAlias = true
        // A null family name skips Typeface.create here and goes straight to the fallback below.
        var tf = if (fontFamily != null) Typeface.create(fontFamily, textStyle) else null
        if (tf == null) {
            var fontFamily: Typeface? = null
            if (sansIndex == 0) {
                fontFamily = Typeface.SANS_SERIF
            } else if (serifIndex == 0) {
                fontFamily = Typeface.SERIF
            } else if (monospaceIndex == 0) {
                fontFamily = Typeface.MONOSPACE
            }

            tf = Typeface.create(fontFamily, textStyle)
        }

        textPaint.setTypeface(tf)
        textPaint.textSize = textSize
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // clipLeft below width means the sweep was cut off by the cancel in onDetachedFromWindow,
        // so it is started again from 0 on the next draw; a finished sweep is left alone.
        if (animator != null && clipLeft < width) {
            shouldStart = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The layer is needed for SRC_IN: the rectangle must blend only with the text drawn into
        // this layer, not with what the parent already drew below.
        val layer = canvas.saveLayer(0.0f, 0.0f, width.toFloat(), height.toFloat(), null)
        textPaint.color = textColor
        canvas.drawText(text, textX, textY, textPaint)
        textPaint.color = backgroundColor
        // With SRC_IN the rectangle keeps its color only where the text left pixels, so text right
        // of clipLeft takes backgroundColor and text left of it keeps textColor.
        textPaint.setXfermode(xfermode)
        canvas.drawRect(clipLeft.toFloat(), 0.0f, width.toFloat(), height.toFloat(), textPaint)
        // The animator is started on the next draw after shouldStart is set.
        if (shouldStart) {
            animator?.start()
            shouldStart = false
        }
        // The xfermode is cleared so the next frame's drawText paints normally instead of blending
        // with SRC_IN.
        textPaint.setXfermode(null)
        canvas.restoreToCount(layer)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var heigth = View.MeasureSpec.getSize(heightMeasureSpec)
        // Int.MIN_VALUE is the value of MeasureSpec.AT_MOST, so under wrap_content each side
        // becomes the text bounds plus padding; other modes keep the spec size.
        if (Int.MIN_VALUE == heightMode) {
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            heigth = paddingTop + paddingBottom + textBounds.height()
        }
        if (Int.MIN_VALUE == widthMode) {
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            width = paddingLeft + paddingRight + textBounds.width()
        }
        setMeasuredDimension(width, heigth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val fm: Paint.FontMetricsInt? = textPaint.getFontMetricsInt()
        textWidth = textPaint.measureText(text)
        // Centers the text horizontally: a width of 300 and a textWidth of 200 give textX 50.
        textX = ((width - textWidth) / 2).toFloat()
        // The ascent-minus-descent term is halved with integer division; with height 100, ascent
        // -20 and descent 5 this gives 100/2.2 + 15/2 = 45.45 + 7 = 52.45.
        textY = height / 2.2F + (abs(fm!!.ascent) - fm.descent) / 2
        val delay = duration / maxOf(1, width / maxOf(1, text.length)) / 2L

        // Any earlier sweep is cancelled and replaced because its end value was the old width;
        // shouldStart makes the next onDraw start the new one.
        animator?.cancel()
        shouldStart = true
        animator = ValueAnimator.ofInt(0, width)
        animator?.setDuration(duration.toLong())
        // The sweep begins one second after the draw that starts it and lasts duration
        // milliseconds, which is 1000 unless an attribute sets it.
        animator?.setStartDelay(1000L)
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                clipLeft = animation?.animatedValue as Int
                invalidate()
            }

        })
    }
}
