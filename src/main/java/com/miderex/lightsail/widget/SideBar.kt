/*
 * Vertical letter index that draws the shared letters array evenly between fixed margins and maps
 * a finger's y position to one entry. dispatchTouchEvent consumes every event, and on a new entry
 * it reports the letter, shows it in the optional textView and restarts fadeAnimator. Lifting the
 * finger clears the selection and starts the same animator. The animator's listeners receive this
 * view.
 */
package com.miderex.lightsail.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R
import app.widget.anim.SideBarFadeListener
import app.ui.animation.SideBarHideListener

class SideBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    @JvmField var textView: TextView? = null
    private var lineHeight: Float = 0F
    private var letterChangedListener: ((letter: String) -> Unit)? = null
    /**
     * -1 means nothing selected; reset on every ACTION_UP so the next touch always counts as a
     * change.
     */
    private var currentIndex = -1
    private val paint: Paint
    private var bottomOffset: Float
    private var topOffset: Float
    private var itemSpacing: Float
    private var textSize: Float
    private val fadeAnimator: ValueAnimator

    companion object {
        /**
         * Held in the companion, so it is shared by every SideBar; touch mapping and drawing both
         * divide by its size.
         */
        var letters = arrayOf("↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")
    }

    init {
        paint = Paint()
        // 44dp in pixels left empty above and below the letters and excluded from the touch band.
        topOffset = 44 * context.resources.displayMetrics.density
        bottomOffset = 44 * context.resources.displayMetrics.density
        itemSpacing = 5f
        textSize = context.resources.getDimension(R.dimen.launcher_side_bar_text_size)
        // 300 ms after a 1 s delay; the cancel-then-start on each new letter restarts that delay.
        val alphaAnimator = ObjectAnimator.ofFloat(0f, 1f).setDuration(300)
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.addUpdateListener(SideBarFadeListener(this))
        alphaAnimator.addListener(SideBarHideListener(this))
        alphaAnimator.setStartDelay(1000)
        fadeAnimator = alphaAnimator
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y: Float = event.y
        val preIndex = currentIndex
        // Splits the band between margins and padding into letters.size equal slots, e.g. a 560 px
        // band with 28 letters gives 20 px slots, so y 50 px into the band is index 2. Slightly
        // above the band, negatives truncate toward zero and still give 0.
        val index = ((y - topOffset - paddingTop) / (height - topOffset - bottomOffset - paddingTop - paddingBottom) * letters.size).toInt()
        if (action == MotionEvent.ACTION_UP) {
            background = ColorDrawable(Color.TRANSPARENT)
            currentIndex = -1
            invalidate()
            fadeAnimator.start()
        } else {
            background = ColorDrawable(Color.TRANSPARENT)
            // Moves inside the same slot, or outside the array's range, change nothing.
            if (preIndex != index) {
                if (index >= 0 && index < letters.size) {
                    letterChangedListener?.invoke(letters[index])
                    fadeAnimator.cancel()
                    fadeAnimator.start()
                    textView?.alpha = 1f
                    textView?.text = letters[index]
                    textView?.visibility = View.VISIBLE
                    currentIndex = index
                    invalidate()
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = Color.parseColor("#F2F2F5")
        paint.typeface = Typeface.SANS_SERIF
        paint.isAntiAlias = true
        paint.textSize = textSize
        val metrics = paint.fontMetrics
        lineHeight = metrics.descent - metrics.ascent
        // Height left after one line per letter; it is shared as letters.size - 1 equal gaps so
        // the letters span the whole band.
        val height = (this.height - topOffset - bottomOffset - lineHeight * letters.size - paddingTop - paddingBottom) * 1f
        itemSpacing = height / (letters.size - 1)
        for (i in letters.indices) {
            val x = width / 2 - paint.measureText(letters[i]) / 2
            // Baseline of letter i sits after i gaps and i + 1 full line heights.
            val y: Float = topOffset + i * itemSpacing + lineHeight * (i + 1) + paddingTop
            canvas.drawText(letters[i], x, y, paint)
        }
    }

    /**
     * With null, touches still update textView and the fade but report no letter.
     */
    fun setLetterChangedListener(letterChangedListener: ((letter: String) -> Unit)?) {
        this.letterChangedListener = letterChangedListener
    }

    fun setTextView(mTextDialog: TextView) {
        textView = mTextDialog
        mTextDialog.layoutParams
    }
}
