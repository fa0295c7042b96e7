/*
 * Builds a rocket-launch animation in code: a masked arrow, three masked trails, three dots and a
 * shadow are added to this RelativeLayout, bottom-aligned and horizontally centered. The arrow,
 * trails and shadow start invisible, and the dots are visible but fully transparent. At 916 ms
 * RocketLaunchRunnable is posted with this view and a flame height. 200 ms later each dot rises
 * from the bottom to a random offset while fading in, and after another 167 ms two 416 ms
 * animators hand the per-dot quadratic paths to RocketAlphaUpdateListener and
 * RocketTranslationUpdateListener. The top inset is read from the parent.
 */
package com.miderex.lightsail.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat

import app.proxy.util.AppUtils
import app.ui.animation.ImageFadeInListener
import app.widget.anim.RatingRocketInsetsListener
import app.widget.anim.RocketAlphaUpdateListener
import app.widget.anim.RocketLaunchRunnable
import app.widget.anim.RocketTranslationUpdateListener
import app.widget.anim.TopInsetProvider

import kotlin.math.abs
import kotlin.random.Random

import lightsail.vpn.free.proxy.unblock.R

class RatingRocketView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), TopInsetProvider {

    @JvmField val arrowView: MaskImageView
    @JvmField val gradientView1: MaskImageView
    @JvmField val gradientView2: MaskImageView
    @JvmField val gradientView3: MaskImageView

    @JvmField val dot0: ImageView
    @JvmField val dot1: ImageView
    @JvmField val dot2: ImageView

    // The names the app.ui.animation rocket updaters use for the dots.
    val firstDotView: ImageView get() = dot0
    val secondDotView: ImageView get() = dot1
    val thirdDotView: ImageView get() = dot2

    @JvmField val shadowView: ImageView

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, RatingRocketInsetsListener.instance)
        val utils = AppUtils.instance
        // The pixel value dpToPx returns for 422 dp, divided by 750; it is passed to
        // RocketLaunchRunnable.
        val flameHeight = utils.dpToPx(context, 422F).toFloat() / 750
        val arrowWidth = utils.dpToPx(context, 64F).toInt()
        val arrowHeight = utils.dpToPx(context, 85F).toInt()
        // The mask views receive 0 as centerX and their own pixel height as centerY.
        arrowView = addMaskImageView(R.drawable.ic_rating_arrow, arrowWidth, arrowHeight, 0, utils.dpToPx(context, 64F).toInt(), RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL)

        val g1Width = utils.dpToPx(context, 5F).toInt()
        val g1Height = utils.dpToPx(context, 44F).toInt()
        gradientView1 = addMaskImageView(R.drawable.ic_rating_gradient_1, g1Width, g1Height, 0, utils.dpToPx(context, 44F).toInt(), RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL)

        val g2Width = utils.dpToPx(context, 3F).toInt()
        val g2Height = utils.dpToPx(context, 41F).toInt()
        gradientView2 = addMaskImageView(R.drawable.ic_rating_gradient_2, g2Width, g2Height, 0, utils.dpToPx(context, 41F).toInt(), RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL)
        // The two thin trails sit 30 px left and 30 px right of the center line.
        gradientView2.translationX = -30F

        val g3Width = utils.dpToPx(context, 3F).toInt()
        val g3Height = utils.dpToPx(context, 21F).toInt()
        gradientView3 = addMaskImageView(R.drawable.ic_rating_gradient_3, g3Width, g3Height, 0, utils.dpToPx(context, 21F).toInt(), RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL)
        gradientView3.translationX = 30F

        val dotCount = 3
        val dotSize = 5F
        val maxRotateX = 30F
        // Both bounds are 30, so each dot's horizontal offset falls in [30, 60) px before the last
        // dot is overridden.
        val minRotateX = 30F
        val minHeight = -80F
        val paths = arrayListOf<Path>()
        val dots = (0 until dotCount).map { index ->
            val width = utils.dpToPx(context, dotSize)
            // Dots 0 and 2 go left (-1) and dot 1 goes right (+1).
            val direction = if (index % 2 == 0) -1 else 1
            val sizePx = width.toInt()
            val dotImageView = addImageView(R.drawable.ic_rating_dot, ScaleType.CENTER_INSIDE, sizePx, sizePx, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL)
            var translationXEnd = direction * (minRotateX + Random.nextDouble(maxRotateX.toDouble()).toFloat())
            // Random.nextDouble(until) is in [0, until), so even dots end between -110 and -80 px
            // and the odd dot between -140 and -80 px.
            var translationYEnd = minHeight - Random.nextDouble(30.0).toFloat() * (if (index % 2 == 0) 1 else 2)
            // The last dot stays within 10 px of the center and rises exactly 120 px (-80 × 1.5).
            if (index == dotCount - 1) {
                translationXEnd = direction * Random.nextDouble(10.0).toFloat()
                translationYEnd = minHeight * 1.5f
            }
            val startPoint = PointF(translationXEnd, translationYEnd)
            // Example: dot 1 at (45, -100) ends at (165, -130) and its control point is at x 105,
            // y in (-280, -220]; the last dot gets no sideways shift and a left dot moves 100 px
            // further left.
            val endPoint = PointF(translationXEnd + if (index == dotCount - 1) 0 else if (translationXEnd > 0) 120 else -100, translationYEnd - 30F)
            val control = PointF((startPoint.x + endPoint.x) / 2F, startPoint.y - 120 - Random.nextDouble(60.0).toFloat())
            val path = Path()
            path.moveTo(startPoint.x, startPoint.y)
            path.quadTo(control.x, control.y, endPoint.x, endPoint.y)
            paths.add(path)
            dotImageView.translationX = translationXEnd
            dotImageView.translationY = translationYEnd
            // Dots stay transparent until ImageFadeInListener runs during their rise.
            dotImageView.alpha = 0F
            dotImageView
        }
        // dots has exactly dotCount (3) entries, so indices 0 to 2 are valid.
        dot0 = dots[0]
        dot1 = dots[1]
        dot2 = dots[2]

        shadowView = addImageView(R.drawable.ic_rating_shadow, ScaleType.FIT_XY, utils.dpToPx(context, 59F).toInt(), utils.dpToPx(context, 13F).toInt(), RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL)

        // A 5 dp bottom margin applies only to the arrow and trail views, not to the dots or
        // shadow.
        listOf(arrowView, gradientView1, gradientView2, gradientView3).forEach {
            (it.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                this.bottomMargin = utils.dpToPx(context, 5F).toInt()
            }
        }
        arrowView.visibility = View.INVISIBLE
        gradientView1.visibility = View.INVISIBLE
        gradientView2.visibility = View.INVISIBLE
        gradientView3.visibility = View.INVISIBLE
        shadowView.visibility = View.INVISIBLE

        val arrowShowDelay = 916L
        arrowView.postDelayed(RocketLaunchRunnable(this, flameHeight), arrowShowDelay)

        // The keyframes are built from the random offset the dot holds now; its translationY is
        // reset to 0 only afterward, so the rise starts at the bottom. For an offset of -100 the
        // keyframes are 0, -25, -50, -75 and -100.
        arrayOf(dot0, dot1, dot2).forEach { dot ->
            ObjectAnimator.ofFloat(dot, "translationY", *(0..4).map { -abs(dot.translationY) * it / 4f }.toFloatArray())
                .apply {
                    dot.translationY = 0F
                    interpolator = AccelerateInterpolator()
                    // Each dot rises from 1116 ms to 1283 ms.
                    startDelay = arrowShowDelay + 200L
                    addListener(ImageFadeInListener(dot, 167))
                    setDuration(167).start()
                }
        }
        // The value holds at 1 for the first three of seven keyframe intervals, then falls to 0;
        // it runs from 1283 ms to 1699 ms.
        ObjectAnimator.ofFloat(1F, 1F, 1F, 1F, 0.8F, 0.6F, 0.4F, 0F)
            .setDuration(416)
            .apply {
                startDelay = arrowShowDelay + 167 + 200L
                addUpdateListener(RocketAlphaUpdateListener(paths, this@RatingRocketView))
                start()
            }
        // The value goes from 0 to 1 over the same window as the alpha animator, with a decelerate
        // interpolator.
        ObjectAnimator.ofFloat(0F, 0.2F, 0.4F, 0.6F, 0.8F, 1F)
            .setDuration(416)
            .apply {
                interpolator = DecelerateInterpolator()
                startDelay = arrowShowDelay + 167 + 200L
                addUpdateListener(RocketTranslationUpdateListener(paths, this@RatingRocketView))
                start()
            }
    }

    /**
     * withDp and heightDp go straight into LayoutParams as pixel sizes, so callers pass values
     * already converted by dpToPx. Each rule is added with addRule(verb), and a null resId leaves
     * the view without an image.
     */
    fun addImageView(
        @DrawableRes resId: Int?,
        scaleType: ScaleType,
        withDp: Int,
        heightDp: Int,
        vararg rules: Int
    ): ImageView {
        val imageView = ImageView(context)
        val rlp = LayoutParams(withDp, heightDp).apply {
            for (rule in rules) {
                addRule(rule)
            }
        }
        imageView.scaleType = scaleType
        addView(imageView, rlp)
        resId?.let { imageView.setImageResource(it) }
        return imageView
    }

    /**
     * The resource, size and center values go to MaskImageView's constructor; here they are only
     * added to the layout with the given rules.
     */
    fun addMaskImageView(
        @DrawableRes resId: Int,
        withDp: Int,
        heightDp: Int,
        centerX: Int,
        centerY: Int,
        vararg rules: Int
    ): MaskImageView {
        val imageView = MaskImageView(resId, withDp, heightDp, centerX, centerY, context)
        val rlp = LayoutParams(withDp, heightDp).apply {
            for (rule in rules) {
                addRule(rule)
            }
        }
        addView(imageView, rlp)
        return imageView
    }

    override fun getInsetTop(): Int {
        val topInsetProvider = parent as? TopInsetProvider
        return topInsetProvider?.getInsetTop() ?: 0
    }

    /**
     * Insets are requested again after each measure pass, so RatingRocketInsetsListener runs after
     * every layout change.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        ViewCompat.requestApplyInsets(this)
    }
}
