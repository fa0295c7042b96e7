/*
 * Builds a loading indicator in code: a white caption at the bottom, two full-width 3dp bars, a
 * 32dp square and three small dots, all but the caption 32dp above the bottom edge. init adds the
 * children, then starts six animators and stores each in animators so cancelAnimations can stop
 * them. The square stretches to full height, rises and swaps its image, then spins in steps; the
 * dots fade in and out while sliding along random curves; the second bar sweeps across in a loop.
 * Both dot listeners map list index 0, 1, 2 to dot1, dot2, dot3.
 */
package com.miderex.lightsail.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import kotlin.random.Random
import lightsail.vpn.free.proxy.unblock.R

class LoadingAnimationView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val loadingText = TextView(context)
    @JvmField val square: ImageView
    private val progress: ImageView
    @JvmField val secondProgress: ImageView
    @JvmField val dot1: ImageView
    @JvmField val dot2: ImageView
    @JvmField val dot3: ImageView
    /** Every animator init starts, so cancelAnimations can stop them. */
    private val animators = mutableListOf<android.animation.ValueAnimator>()
    companion object {
        const val ZERO = 0
    }

    /**
     * 20dp in pixels, read while building the dot curves and on every frame of the square's rise,
     * so a later change alters only the rise.
     */
    var arcHeight = dpToPx(20f, context)

    // The names the app.ui.animation listeners use for these children.
    val squareIcon: ImageView get() = square
    val secondProgressBar: ImageView get() = secondProgress
    val firstDot: ImageView get() = dot1
    val secondDot: ImageView get() = dot2
    val thirdDot: ImageView get() = dot3

    init {
        var layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(CENTER_HORIZONTAL)
        addView(loadingText, layoutParams)
        loadingText.textSize = 12f
        loadingText.setTextColor(Color.parseColor("#FFFFFF"))
        loadingText.text = context.getString(R.string.dialog_loading_ads_checking_security)

        progress = createImageView(
            R.drawable.bg_loading_progress,
            ImageView.ScaleType.FIT_XY,
            LayoutParams.MATCH_PARENT,
            dpToPx(3f, context).toInt(),
            ALIGN_PARENT_BOTTOM
        )

        secondProgress = createImageView(
            R.drawable.bg_loading_second_progress,
            ImageView.ScaleType.FIT_XY,
            LayoutParams.MATCH_PARENT,
            dpToPx(3f, context).toInt(),
            ALIGN_PARENT_BOTTOM
        )

        square = createImageView(
            R.drawable.ic_loading_square,
            ImageView.ScaleType.CENTER_INSIDE,
            dpToPx(32f, context).toInt(),
            dpToPx(32f, context).toInt(), ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL
        )
        val list = ArrayList<Path>()
        var imageViews = ArrayList<ImageView>()
        var random = Random
        // Dots 0 and 2 head left and dot 1 right; each is 3 to 7dp wide and starts 35 to 65 pixels
        // sideways and 20 to 35 (dot 1: 20 to 50) pixels up, except dot 2, which starts within 10
        // pixels of centre, 67 up.
        for (i in 0..2) {
            val width = 3f + random.nextDouble(4.0).toFloat()

            var orientation = 1
            if (i % 2 == 0) {
                orientation = -1
            }
            val view =
                createImageView(
                    R.drawable.bg_loading_dot,
                    ImageView.ScaleType.CENTER_INSIDE,
                    dpToPx(width, context).toInt(),
                    dpToPx(width, context).toInt(),
                    ALIGN_PARENT_BOTTOM,
                    CENTER_HORIZONTAL
                )
            var px = 35 + random.nextDouble(30.0).toFloat();
            var py = (20 + random.nextDouble(15.0).toFloat() * (if (i % 2 == 0) 1 else 2)) * -1

            if (i == 2) {
                px = random.nextDouble(10.0).toFloat()
                py = -67f
            }

            var mtDelayPoint = PointF(px * orientation, py)
            // Example: px 40, orientation -1, py -30, arcHeight 60 and factor 1.2 give start (-40,
            // -30), end (-60, -102) and control (-50, -102 less up to 10).
            val mEndPoint = PointF(px * 1.5f * orientation, py - arcHeight * (1 + random.nextDouble(0.5)).toFloat())
            val mControlPoint = PointF((mtDelayPoint.x + mEndPoint.x) / 2, mEndPoint.y - random.nextDouble(10.0).toFloat())
            val path = Path()
            path.moveTo(mtDelayPoint.x, mtDelayPoint.y)
            random.nextFloat()
            path.quadTo(mControlPoint.x, mControlPoint.y, mEndPoint.x, mEndPoint.y)
            list.add(path)
            // Path coordinates double as translations from the dot's laid-out spot at bottom
            // centre; the dot stays hidden until the fade animator raises alpha.
            view.translationX = mtDelayPoint.x
            view.translationY = mtDelayPoint.y
            view.alpha = 0f
            imageViews.add(view)
        }

        dot1 = imageViews[0]
        dot2 = imageViews[1]
        dot3 = imageViews[2]
        arrayOf<ImageView>(dot1, dot2, dot3, progress, secondProgress, square).forEach { v->
            val layoutParams = v.layoutParams as? LayoutParams ?: return@forEach
            layoutParams.bottomMargin = dpToPx(32f, context).toInt()
        }

        // Nine 100 ms segments: -1 to 1 over 500 ms with a 100 ms pause at 0, then 400 ms at 1,
        // repeating forever after a 200 ms delay.
        var frameAnimation = ObjectAnimator.ofFloat(-1f, -0.5f, 0f, 0f, 0.5f, 1f, 1f, 1f, 1f, 1f).setDuration(900)
        frameAnimation.repeatCount = ObjectAnimator.INFINITE
        frameAnimation.startDelay = 200
        frameAnimation.interpolator = LinearInterpolator()
        var lastFrameIndex = -1
        frameAnimation.addUpdateListener { animator ->
            val fraction = animator.animatedValue as? Float ?: 1f
            // Only move on when a new one of the 24 frames is reached
            val frameIndex = (fraction * 24).toInt() % 24
            if (lastFrameIndex == frameIndex) return@addUpdateListener
            lastFrameIndex = frameIndex
            secondProgress.translationX = fraction * secondProgress.width
        }
        frameAnimation.start()
        animators.add(frameAnimation)
        // Runs once: scaleY climbs from 0.7 to 1 over the first four of nine 46 ms segments, then
        // holds at 1.
        val translateAnimation = ObjectAnimator.ofFloat(0.7f, 0.78f, 0.85f, 0.92f, 1f, 1f, 1f, 1f, 1f, 1f).setDuration(416)
        translateAnimation.interpolator = LinearInterpolator()
        translateAnimation.startDelay = 200
        translateAnimation.addUpdateListener { animator ->
            val value = animator.animatedValue as? Float ?: 1f
            square.scaleY = value
            // E.g. a 96-pixel square at scale 0.7 gets pivotY 67.2.
            square.pivotY = square.height.toFloat() * square.scaleY
            // Swap to the second square icon once fully scaled
            if (value == 1f) {
                square.setImageResource(R.drawable.ic_loading_square2)
            }
        }
        translateAnimation.start()
        animators.add(translateAnimation)

        // The square rises to arcHeight and settles at 0.9 of it, while alpha follows elapsed time
        // linearly, not the keyframes.
        ObjectAnimator.ofFloat(0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.9f).also {
            it.duration = 416
            it.interpolator = LinearInterpolator()
            it.startDelay = 200
            it.addUpdateListener { animator ->
                val value = animator.animatedValue as? Float ?: 1f
                square.translationY = -arcHeight * value
                square.alpha = animator.animatedFraction
            }
            it.start()
            animators.add(it)
        }

        ObjectAnimator.ofFloat(0.0f, 1.0f).also {
            it.duration = 1000
            // 616 ms is the 200 ms delay plus 416 ms, so spinning starts as the rise and stretch
            // end.
            it.startDelay = 616
            it.repeatCount = ObjectAnimator.INFINITE
            it.interpolator = LinearInterpolator()
            val interval = 1 / 24f
            var lastRotationFrame = -1
            it.addUpdateListener { animator ->
                val fraction = animator.animatedFraction
                val frameIndex = (fraction * 24).toInt() % 24
                if (lastRotationFrame == frameIndex) return@addUpdateListener
                lastRotationFrame = frameIndex
                // Rotation advances in steps of 24 frames per second
                val steppedFraction = interval * (fraction * 24).toInt()
                // Centre pivots replace the bottom-based pivot the stretch left behind.
                square.pivotY = square.height / 2f
                square.pivotX = square.width / 2f
                // Each 1/24 step adds 360 × 800 / 24 = 12000 degrees, seen as a 120 degree turn,
                // 24 times a second.
                square.rotation = 360f * steppedFraction * 800
            }
            it.start()
            animators.add(it)
        }


        // All dots share one alpha: up to 1 by about 129 ms, back to 0 at 300 ms, leaving them
        // hidden.
        ObjectAnimator.ofFloat(0.0f, 0.3f, 0.6f, 1.0f, 0.8f, 0.6f, 0.4f, 0.0f).also {
            it.duration = 300
            it.interpolator = LinearInterpolator()
            it.startDelay = 200
            it.addUpdateListener { animator ->
                val value = animator.animatedValue as? Float ?: 1f
                list.forEachIndexed { index, _ ->
                    val image = when (index) {
                        0 -> dot1
                        1 -> dot2
                        else -> dot3
                    }
                    image.alpha = value
                }
            }
            it.start()
            animators.add(it)
        }
    ObjectAnimator.ofFloat(0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.7f).also {
                it.duration = 300
                it.interpolator = LinearInterpolator()
                it.startDelay = 200
                val interval = 1 / 24f
                val point = FloatArray(2)
                it.addUpdateListener { animator ->
                    val fraction = animator.animatedValue as? Float ?: 1f
                    // Over the same 300 ms the dots reach the curve's end, then fall back to 70%
                    // of it; e.g. value 0.7 gives step 16, 0.667 of the length.
                    val steppedFraction = interval * (fraction * 24).toInt()
                    // Move each dot along its bezier path
                    list.forEachIndexed { index, path ->
                        val image = when (index) {
                            0 -> dot1
                            1 -> dot2
                            else -> dot3
                        }
                        // getPosTan writes into the shared point array, read straight away by the
                        // next two lines.
                        val pathMeasure = PathMeasure(path, false)
                        pathMeasure.getPosTan(pathMeasure.length * steppedFraction, point, null)
                        image.translationX = point[0]
                        image.translationY = point[1]
                    }
                }
                it.start()
                animators.add(it)
            }
    }

    /** Stops every animation init started. */
    fun cancelAnimations() {
        // cancel leaves each view at its current translation, scale, rotation and alpha; the list
        // is not cleared.
        animators.forEach { it.cancel() }
    }

    /**
     * Adds the view at once with the given rules, so call order sets draw order; a null resid
     * leaves it empty.
     */
    fun createImageView(
        resid: Int?,
        type: ImageView.ScaleType,
        width: Int,
        height: Int,
        vararg rules: Int
    ): ImageView {
        val view = ImageView(context)
        val layoutParams = LayoutParams(width, height)
        for (rule in rules) {
            layoutParams.addRule(rule)
        }
        view.scaleType = type
        addView(view, layoutParams)
        if (resid != null) {
            view.setImageResource(resid)
        }
        return view
    }

    fun dpToPx(dpValue: Float, context: Context): Float {
        // E.g. 480 dpi and 20dp give 60 pixels; callers truncate with toInt.
        return context.resources.displayMetrics.densityDpi.toFloat() / 160 * dpValue
    }

    fun setText(content: String){
        loadingText.text = content
    }
}
