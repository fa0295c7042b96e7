/*
 * Builds a loading indicator entirely in code as a RelativeLayout: a "L O A D I N G" label, two
 * 3dp bars, a square icon and three dots of random size, all anchored to the bottom edge. The init
 * block creates the children and computes one quadratic curve per dot. It then starts six
 * ValueAnimators at once: most wait 200ms, and the rotation waits 616ms, until the square has
 * finished rising. The dot curves live only in the local beziers list that the two dot animators
 * capture. The animators are kept in fields so that cancelAnimators can stop them, which is the
 * only way the two infinite ones end.
 */
package com.miderex.lightsail.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import kotlin.random.Random
import lightsail.vpn.free.proxy.unblock.R

/**
 * Only the two-argument constructor exists, so the view must be built with a non-null
 * AttributeSet, as layout inflation supplies.
 */
class LoadingAnimationView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val loadingText = TextView(context)
    private val progress: ImageView
    @JvmField val secondProgress: ImageView
    @JvmField val square: ImageView
    @JvmField val dot1: ImageView
    @JvmField val dot2: ImageView
    @JvmField val dot3: ImageView

    private var secondProgressAnimator: ValueAnimator
    private var squareScaleAnimator: ValueAnimator
    private var squareMoveAnimator: ValueAnimator
    private var squareRotateAnimator: ValueAnimator
    private var dotAlphaAnimator: ValueAnimator
    private var dotPathAnimator: ValueAnimator

    /**
     * The square's move listener reads this value on every frame, so changing it later alters that
     * rise. The dot curves take it only once, while init builds them.
     */
    @JvmField var arcScale = dpToPx(20f, context)

    // The names the app.ui.animation listeners use for these children.
    val squareIcon: ImageView get() = square
    val firstDot: ImageView get() = dot1
    val secondDot: ImageView get() = dot2
    val thirdDot: ImageView get() = dot3
    val arcHeight: Float get() = arcScale

    companion object {
        /**
         * Offset for the dot loop index; the third dot is found as baseIndex + 2.
         */
        const val baseIndex = 0
    }

    init {
        loadingText.run {
            addView(this,
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    addRule(ALIGN_PARENT_BOTTOM)
                    addRule(CENTER_HORIZONTAL)
                })
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            textSize = 20f
            setTextColor(Color.parseColor("#FFFFFF"))
            text = "L O A D I N G"
        }

        // A width of -1 is MATCH_PARENT, so both bars span the full width and the second bar lies
        // over the first.
        progress = addImageView(R.drawable.bg_loading_progress,
            ImageView.ScaleType.FIT_XY,
            -1,
            dpToPx(3f, context).toInt(),
            ALIGN_PARENT_BOTTOM)
        secondProgress = addImageView(R.drawable.bg_loading_second_progress,
            ImageView.ScaleType.FIT_XY,
            -1,
            dpToPx(3f, context).toInt(),
            ALIGN_PARENT_BOTTOM)
        square = addImageView(R.drawable.ic_loading_square,
            ImageView.ScaleType.CENTER_INSIDE,
            dpToPx(32f, context).toInt(),
            dpToPx(32f, context).toInt(),
            ALIGN_PARENT_BOTTOM,
            CENTER_HORIZONTAL)

        val beziers = mutableListOf<Path>()
        // Exactly three dots are built and destructured. Each dot's size is 3 + [0,4) dp, so it is
        // 3 to just under 7dp square.
        val (dot1Index, dot2Index, dot3Index) = (0 until 3).map {
            val size = 3f + Random.nextDouble(4.0).toFloat()
            val dotIndex = addImageView(R.drawable.bg_loading_dot,
                ImageView.ScaleType.CENTER_INSIDE,
                dpToPx(size, context).toInt(),
                dpToPx(size, context).toInt(),
                ALIGN_PARENT_BOTTOM,
                CENTER_HORIZONTAL)

            // Even indexes (0 and 2) start on the left and the odd index 1 starts on the right.
            val direct = when (it % 2 == 0) {
                true -> -1
                false -> 1
            }
            // These offsets are raw pixels and are not passed through dpToPx. Horizontal distance
            // is 35 to 65. In transY the random part is multiplied before the 20 is added, so even
            // dots rise 20–35px and the odd dot rises 20–50px.
            var transX = direct * (35f + Random.nextDouble(30.0).toFloat())
            var transY = -1f * (20f + Random.nextDouble(15.0).toFloat() * when (it % 2 == 0) {
                true -> 1
                else -> 2
            })

            // The third dot replaces its random offset with a near-central one: up to 10px
            // sideways and a fixed 67px up.
            if (it == baseIndex + 2) {
                transX = direct * Random.nextDouble(10.0).toFloat()
                transY = -67f
            }

            // Quadratic curve from the dot's start position up and outwards
            val start = PointF(transX, transY)
            // The end sits 1.5 times further out and between 1 and 1.5 times arcScale higher. The
            // control point is horizontally midway and up to 10px above the end, so each curve
            // bows upward.
            val end = PointF(transX * 1.5f, transY - arcScale * (Random.nextDouble(0.5) + 1.0).toFloat())
            val control = PointF((start.x + end.x) / 2f, end.y - Random.nextDouble(10.0).toFloat())
            beziers.add(Path().apply {
                moveTo(start.x, start.y)
                Random.nextFloat()
                quadTo(control.x, control.y, end.x, end.y)
            })

            // Setting the starting translation to the curve start keeps the dot from jumping on
            // the first path frame.
            dotIndex.translationX = transX
            dotIndex.translationY = transY
            dotIndex.alpha = 0f
            dotIndex
        }

        dot1 = dot1Index
        dot2 = dot2Index
        dot3 = dot3Index

        // Every child except the label gets a 32dp bottom margin, so the bars, square and dots sit
        // above the text.
        listOf(dot1, dot2, dot3, progress, secondProgress, square)
            .forEach {
                (it.layoutParams as? LayoutParams)?.run {
                    bottomMargin = dpToPx(32f, context).toInt()
                }
            }

        // There are ten evenly spaced keyframes over 900ms, so each step lasts 100ms. The bar
        // slides from one full width left, through rest, to one width right by 500ms. It then
        // holds off to the right until the cycle repeats.
        secondProgressAnimator = ObjectAnimator.ofFloat(-1f,
            -0.5f,
            0.0f,
            0.0f,
            0.5f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f).apply {
            duration = 900L
            repeatCount = ValueAnimator.INFINITE
            startDelay = 200L
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as? Float ?: 1f
                // The width is read on every frame, so before layout the width is 0 and the bar
                // does not move.
                secondProgress.translationX = value * secondProgress.width
            }
            start()
        }

        // There are nine steps of about 46ms each, so the scale reaches 1.0 at about 185ms and
        // holds there to the end at 416ms.
        squareScaleAnimator = ObjectAnimator.ofFloat(0.7f,
            0.78f,
            0.85f,
            0.92f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f).apply {
            duration = 416L
            interpolator = LinearInterpolator()
            startDelay = 200L
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as? Float ?: 1f
                // scale
                square.scaleY = value * 1f
                // The pivot tracks the scaled height. With a 96px view it is 67.2 at scale 0.7 and
                // 96, the bottom edge, at 1.0.
                square.pivotY = square.height.toFloat() * square.scaleY
                // swap the icon once fully scaled
                if (value == 1f) {
                    square.setImageResource(R.drawable.ic_loading_square2)
                }
            }
            start()
        }

        // There are six steps of about 69ms each. The square peaks at a full arcScale at about
        // 347ms and settles at 0.9. With 40px that means a peak of -40 and a final -36.
        squareMoveAnimator = ObjectAnimator.ofFloat(0.0f,
            0.2f,
            0.4f,
            0.6f,
            0.8f,
            1.0f,
            0.9f).apply {
            duration = 416L
            interpolator = LinearInterpolator()
            startDelay = 200L
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as? Float ?: 1f
                val fraction = valueAnimator.animatedFraction
                // move up
                square.translationY = -arcScale * value
                // fade in
                square.alpha = fraction
            }
            start()
        }

        squareRotateAnimator = ObjectAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            // This begins when the 200ms delay plus the 416ms scale and move animations have
            // ended.
            startDelay = 200L + 416L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                val times = 1
                val fraction = valueAnimator.animatedFraction
                val interval = times / 24f

                // rotate in 24 discrete steps
                val newFraction: Float = interval * (fraction * 24).toInt()
                val loop = 800
                // The pivot is reset to the centre because the scale listener left pivotY at the
                // bottom edge.
                square.pivotY = square.height / 2f
                square.pivotX = square.width / 2f
                square.rotation = 360f * newFraction * loop / times
            }
            start()
        }

        // Eight keyframes over 300ms peak at 1.0 after about 129ms and fade back to 0, so the dots
        // flash once and do not repeat.
        dotAlphaAnimator = ObjectAnimator.ofFloat(0.0f,
            0.3f,
            0.6f,
            1.0f,
            0.8f,
            0.6f,
            0.4f,
            0.0f).apply {
            duration = 300L
            interpolator = LinearInterpolator()
            startDelay = 200L
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as? Float ?: 1f
                // The bezier list only supplies the index here; all three dots receive the same
                // alpha.
                beziers.forEachIndexed { index, _ ->
                    val image = when (index) {
                        0 -> dot1
                        1 -> dot2
                        else -> dot3
                    }
                    image.alpha = value
                }
            }

            start()
        }

        // The animated value is used, so each dot reaches the end of its curve at 250ms and then
        // slides back to 70% of its length.
        dotPathAnimator = ObjectAnimator.ofFloat(0.0f,
            0.2f,
            0.4f,
            0.6f,
            0.8f,
            1.0f,
            0.7f).apply {
            duration = 300L
            interpolator = LinearInterpolator()
            startDelay = 200L
            val interval = 1f / 24f
            val point = FloatArray(2)
            addUpdateListener { valueAnimator ->
                val fraction = valueAnimator.animatedValue as? Float ?: 1f

                val newFraction: Float = interval * (fraction * 24).toInt()

                // move each dot along its curve
                beziers.forEachIndexed { index, path ->
                    val image = when (index) {
                        0 -> dot1
                        1 -> dot2
                        else -> dot3
                    }
                    // A new PathMeasure is built for each dot on each frame. getPosTan writes x
                    // and y into the shared point array, and those values are copied out before
                    // the next dot.
                    val pathMeasure = PathMeasure(path, false)
                    pathMeasure.getPosTan(pathMeasure.length * newFraction, point, null)
                    image.translationX = point[0]
                    image.translationY = point[1]
                }
            }
            start()
        }
    }

    /** Stops every animation of the view. */
    fun cancelAnimators() {
        // Cancelling also ends the two INFINITE animators, which would otherwise keep updating the
        // children.
        secondProgressAnimator.cancel()
        squareScaleAnimator.cancel()
        squareMoveAnimator.cancel()
        squareRotateAnimator.cancel()
        dotAlphaAnimator.cancel()
        dotPathAnimator.cancel()
    }

    /**
     * The ImageView is attached as a child before it is returned. Each rule is applied through
     * addRule, and a null resId leaves the view without an image.
     */
    fun addImageView(
        resId: Int?,
        scaleType: ImageView.ScaleType,
        width: Int,
        height: Int,
        vararg rule: Int,
    ): ImageView {
        return ImageView(context).also { v ->
            val params = LayoutParams(width, height).also { p ->
                rule.forEach { r ->
                    p.addRule(r)
                }
            }
            v.scaleType = scaleType
            addView(v, params)
            resId?.run {
                v.setImageResource(this)
            }
        }
    }

    fun dpToPx(dp: Float, context: Context): Float {
        // DENSITY_DEFAULT is 160, so a 480dpi screen gives a scale of 3 and 32dp becomes 96px.
        val scale: Float = context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        return dp * scale
    }
}
