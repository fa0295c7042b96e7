/*
 * Draws a horizontal countdown bar: a background drawable, a fill drawable whose bounds cover
 * elapsedMinutes/maxMinutes of the width, labels every 60 minutes from 0m to 300m beneath it, and
 * a mark above the fill's end. The view is its own coroutine scope on the main dispatcher. Its
 * init launches updateProgress, which reads the stored countdown and sets the fill, while
 * setRemainingMinutes animates elapsedMinutes through MultiTargetAnimatorListener. The running
 * animator is cancelled when the view leaves the window.
 */
package com.miderex.lightsail.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import app.core.ResourceIds
import app.datasource.AdStateStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import kotlin.coroutines.CoroutineContext
import unnamed.MultiTargetAnimatorListener

class CountDownBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), CoroutineScope {

    private var progressTotalDrawable: Drawable
    var progressProgressDrawable: Drawable
    private var progressMarkDrawable: Drawable
    private var textPaint: Paint

    private val textBounds = Rect()

    /**
     * Bar width in pixels; the fill bounds, label positions and mark position all scale against
     * it.
     */
    var progressWidth = 0f

    private var markWidth = 0f
    private var markHeight = 0f
    private var markMarginTop = 0f
    /**
     * Vertical gap above the bar, set to the mark height so the mark fits over the bar.
     */
    private var barTopOffset: Float = 0f

    private var textMarginTop = 0f

    private val labels = mutableListOf<String>()

    /**
     * Top of the scale: readings above it are clamped, and the labels run up to it.
     */
    @JvmField
    val maxMinutes = 300
    var elapsedMinutes = 0

    var animator: ValueAnimator? = null

    companion object CountDownBarCompanion {
        suspend fun updateProgress(seekBar: CountDownBar) {
            val time = AdStateStore.refreshCountdown()

            // Converts milliseconds to whole minutes, so 7,200,000 becomes 120.
            seekBar.elapsedMinutes = (time / 60 / 1000).toInt()
            // Over the cap, both the field and the stored value are cut back; for example, 400
            // minutes becomes 300 and 18,000,000 ms is written.
            if (seekBar.elapsedMinutes > seekBar.maxMinutes) {
                seekBar.elapsedMinutes = seekBar.maxMinutes
                AdStateStore.setRemainingMillis(seekBar.maxMinutes * 60 * 1000L)
            }

            val progressDrawable = seekBar.progressProgressDrawable
            // The fill width is the fraction times the bar width: 120 / 300 × 600 px gives 240 px.
            progressDrawable.setBounds(0, 0, (seekBar.elapsedMinutes.toFloat() / seekBar.maxMinutes * seekBar.progressWidth).toInt(), progressDrawable.intrinsicHeight)
            // postInvalidate may be called off the main thread.
            seekBar.postInvalidate()
        }

        /**
         * Animates the bar from its current minutes to the given remaining minutes over one second
         * (MultiTargetAnimatorListener kind 6 draws each frame). A missing bar is skipped.
         */
        fun setRemainingMinutes(seekBar: CountDownBar?, minutes: Int) {
            seekBar ?: return
            // Cancelling first keeps a single animator writing to the bar.
            seekBar.animator?.cancel()
            seekBar.animator = ValueAnimator.ofFloat(seekBar.elapsedMinutes.toFloat(), minutes.toFloat()).apply {
                duration = 1000L
                addUpdateListener(MultiTargetAnimatorListener(MultiTargetAnimatorListener.MULTI_COUNT_DOWN_BAR, seekBar))
                start()
            }
        }
    }

    /**
     * Holds only the dispatcher and no Job; with immediate, code launched from the main thread
     * starts without waiting for a redispatch.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.immediate

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    /**
     * Used as the label step in minutes: 300 / 60 gives 5 intervals.
     */
    private val secondsPerMinute = 60
    private val unitSuffix = "m"
    var labelCount = 0

    init {
        // The indices passed to the getters below are positions in R.styleable.CountDownBar.
        // Reordering that array changes which attribute each reads.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownBar)

        // The defaults apply when the attribute is absent from the layout.
        val totalDrawableId = typedArray.getResourceId(0, R.drawable.bg_count_down_progress_total)
        val progressDrawableId = typedArray.getResourceId(3, R.drawable.bg_count_down_progress_progress)
        val textColor = typedArray.getColor(1, Color.WHITE)
        val barWidth = typedArray.getDimension(2, context.resources.getDimension(R.dimen.item_premium_header_countdown_bar_width))


        typedArray.recycle()

        textPaint = Paint().also {
            it.flags = Paint.ANTI_ALIAS_FLAG
            it.color = textColor
            it.textSize = context.resources.getDimension(R.dimen.item_premium_header_countdown_text_size)
        }
        markMarginTop = context.resources.getDimension(R.dimen.item_premium_header_countdown_mark_margin_top)
        progressWidth = barWidth
        context.resources.getDimension(R.dimen.item_premium_header_countdown_height)
        textMarginTop = context.resources.getDimension(R.dimen.item_premium_header_countdown_text_margin_top)

        // Both bar drawables start at full width; updateProgress later moves the fill's right
        // edge.
        progressTotalDrawable = context.resources.getDrawable(totalDrawableId, context.theme).apply {
            setBounds(0, 0, progressWidth.toInt(), intrinsicHeight)
        }
        progressProgressDrawable = context.resources.getDrawable(progressDrawableId, context.theme).apply {
            setBounds(0, 0, progressWidth.toInt(), intrinsicHeight)
        }

        progressMarkDrawable = context.resources.getDrawable(R.drawable.ic_progress_mark, context.theme)
        markWidth = context.resources.getDimension(R.dimen.item_premium_header_countdown_mark_width)
        markHeight = context.resources.getDimension(R.dimen.item_premium_header_countdown_mark_height)

        progressMarkDrawable.setBounds(0, 0, markWidth.toInt(), markHeight.toInt())

        val barHeight = context.resources.getDimension(R.dimen.item_premium_header_countdown_mark_height)
        barTopOffset = barHeight

        val numberOfMarks = maxMinutes / secondsPerMinute
        labelCount = numberOfMarks
        // Holds one more entry than labelCount: 0m, 60m, 120m, 180m, 240m and 300m.
        labels.addAll(
            (0..numberOfMarks).map { "${it * secondsPerMinute}$unitSuffix" }
        )

        // Loads the stored countdown once the view is built.
        launch {
            updateProgress(this@CountDownBar)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.save()
        // Centres the bar horizontally and places it below the mark area plus its margin.
        canvas?.translate((measuredWidth - progressWidth) / 2, barTopOffset + markMarginTop)

        if (canvas != null) progressTotalDrawable.draw(canvas)
        if (canvas != null) progressProgressDrawable.draw(canvas)

        val numberOfMarks = labelCount

        val iconHeightI = progressTotalDrawable.intrinsicHeight

        val iconHeightF = iconHeightI.toFloat()
        textPaint.getTextBounds("0m", 0, 2, textBounds)
        // Baseline for all labels: the bar's height, plus the height of "0m", plus the margin.
        val textOffsetY = iconHeightF + textBounds.height() + textMarginTop

        // The range is inclusive, so it reads labels up to index labelCount.
        for (i in 0..numberOfMarks) {
            if (canvas != null) {
                val label = labels[i]
                // Each label is centred on its own tick
                textPaint.getTextBounds(label, 0, label.length, textBounds)
                // For example, a 600 px bar with 5 intervals puts label i = 2 with its centre at
                // 240 px.
                canvas.drawText(label, progressWidth * i / labelCount - textBounds.width() / 2, textOffsetY, textPaint)
            }
        }

        canvas?.restore()

        // Drawing the progress mark
        canvas?.save()
        if (elapsedMinutes > 0) {
            val markOffsetX = (measuredWidth - progressWidth) / 2 - markWidth / 2
            // Moves to the fill end minus half the mark width, at y 0: 120 of 300 minutes on a 600
            // px bar puts the mark's centre 240 px from the bar's left edge.
            canvas?.translate(elapsedMinutes.toFloat() / maxMinutes * progressWidth + markOffsetX, barTopOffset - markHeight)

            if (canvas != null) progressMarkDrawable.draw(canvas)
        }
        canvas?.restore()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }
}
