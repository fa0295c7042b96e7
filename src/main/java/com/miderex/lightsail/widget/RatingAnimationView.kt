/*
 * Inflates a row of five star images and a hand image, then plays a fixed, timed rating hint that
 * is scheduled entirely from the constructor. Each star is hidden and popped in by a scale
 * sequence at 500 + 83·index ms. It is popped again at 1208 + 125·index ms while the hand slides
 * across the row starting at 1208 ms. From 2083 ms the hand and the stars pulse without end, and
 * both animator lists are handed to a RatingStarsSetupTask posted for that same moment. Views are
 * looked up through findCachedView, which memoizes findViewById results.
 */
package com.miderex.lightsail.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.ui.animation.RatingStarsSetupTask
import lightsail.vpn.free.proxy.unblock.R
import unnamed.HandViewUpdater
import unnamed.TaskRunnable

class RatingAnimationView : RelativeLayout {
    /**
     * Stars in the order iv_star1 to iv_star5; each star's index drives its delays in the
     * constructor.
     */
    internal lateinit var stars: List<ImageView>
    private var viewCache: HashMap<Int, View?>? = null
    internal var listener: OnRatingClickListener? = null

    constructor(context: Context?) : this(context, null)

    fun setOnRatingClickListener(listener: OnRatingClickListener) {
        this.listener = listener
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // The layout is attached to this view so the lookups below find iv_star1 to iv_star5 and
        // iv_hand as children; each cast to ImageView throws if a lookup returns null.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_rating, this, true)
        gravity = Gravity.CENTER_HORIZONTAL
        stars = listOf<ImageView>(
            findCachedView(R.id.iv_star1) as ImageView,
            findCachedView(R.id.iv_star2) as ImageView,
            findCachedView(R.id.iv_star3) as ImageView,
            findCachedView(R.id.iv_star4) as ImageView,
            findCachedView(R.id.iv_star5) as ImageView
        )
        // The hand travels four star widths, the span from the first star to the fifth.
        val distance: Float =
            getContext()!!.resources.getDimension(R.dimen.dialog_rating_star_width) * 4.0f
        // Both scale axes share these keyframes, so each star overshoots to 1.8, dips to 0.7 and
        // settles at 1.0 within 208 ms.
        val starScales = floatArrayOf(1.8f, 1.5f, 1.0f, 0.7f, 0.7f, 1.0f)
        stars.forEachIndexed { index, view ->
            val delay = (500 + 83 * index).toLong()
            val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(
                view as ImageView,
                "scaleX",
                *starScales
            ).setDuration(208L)
            scaleX.startDelay = delay
            scaleX.start()
            val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(
                view as ImageView,
                "scaleY",
                *starScales
            ).setDuration(208L)
            scaleY.startDelay = delay
            scaleY.start()
            // The star is hidden here; the runnable posted with the same delay as its first pop
            // runs on the view when that pop begins.
            view.setVisibility(View.INVISIBLE)
            view.postDelayed(
                TaskRunnable(4, view as View?),
                delay
            )
            view.postDelayed(
                TaskRunnable(5, view as View?),
                (1208 + 125 * index).toLong()
            )
            val scaleX2 = ObjectAnimator.ofFloat(
                view as ImageView,
                "scaleX",
                *starScales
            ).setDuration(208L)
            // Second pops run 125 ms apart from 1208 ms, which matches the hand's pace of one star
            // width per 125 ms over its 500 ms slide, so star 4 pops at 1708 ms as the hand
            // reaches it.
            scaleX2.startDelay = (1208 + 125 * index).toLong()
            scaleX2.start()
            val scaleY2 =
                ObjectAnimator.ofFloat(
                    view as ImageView,
                    "scaleY",
                    *starScales
                ).setDuration(208L)
            scaleY2.startDelay = (1208 + 125 * index).toLong()
            scaleY2.start()
        }
        (findCachedView(R.id.iv_hand) as ImageView).visibility = View.INVISIBLE
        (findCachedView(R.id.iv_hand) as ImageView).postDelayed(
            HandViewUpdater(
                0,
                this
            ), 1208
        )
        // Thirteen evenly spaced keyframes from 0 to distance move translationX in equal steps of
        // distance/12.
        val translations = (0..12).map { distance * it / 12.0f }.toFloatArray()
        val handTranslation =
            ObjectAnimator.ofFloat(
                (findCachedView(R.id.iv_hand) as ImageView),
                "translationX",
                *translations
            ).setDuration(500L)
        handTranslation.startDelay = 1208L
        handTranslation.start()
        val handScales = floatArrayOf(1.0f, 1.25f, 1.0f)
        val starScales2 = floatArrayOf(1.0f, 1.15f, 1.0f)
        (findCachedView(R.id.iv_hand) as ImageView).postDelayed(
            HandViewUpdater(
                1,
                this
            ), 2083
        )
        val scaleX3 = ObjectAnimator.ofFloat(
            findCachedView(R.id.iv_hand) as ImageView,
            "scaleX",
            *handScales
        )
            .setDuration(416L)
        // Hand pulses start at 2083 ms, after the last second pop ends at 1708 + 208 = 1916 ms,
        // and repeat with no end.
        scaleX3.startDelay = 2083L
        scaleX3.repeatCount = ValueAnimator.INFINITE
        val scaleY3 = ObjectAnimator.ofFloat(
            findCachedView(R.id.iv_hand) as ImageView,
            "scaleY",
            *handScales
        )
            .setDuration(416L)
        scaleY3.startDelay = 2083L
        scaleY3.repeatCount = ValueAnimator.INFINITE
        val handAnimators = arrayListOf(scaleX3, scaleY3)
        handAnimators.forEach { it.start() }


        // All ten star pulse animators, one per axis per star, are collected so the posted task
        // gets them along with the hand's two.
        val starAnimators = ArrayList<ObjectAnimator>()
        stars.forEach {
            val scaleX4 =
                ObjectAnimator.ofFloat((it as ImageView), "scaleX", *starScales2)
                    .setDuration(416L)
            scaleX4.startDelay = 2083L
            scaleX4.repeatCount = ValueAnimator.INFINITE
            starAnimators.add(scaleX4)
            val scaleY4 =
                ObjectAnimator.ofFloat((it as ImageView), "scaleY", *starScales2)
                    .setDuration(416L)
            scaleY4.startDelay = 2083L
            scaleY4.repeatCount = ValueAnimator.INFINITE
            starAnimators.add(scaleY4)
        }
        starAnimators.forEach {
            it.start()
        }
        val tarnslations1 = floatArrayOf(1.0f, 2.0f, 1.0f)
        // Posted with the same 2083 ms delay as the pulses, so it runs as they begin.
        postDelayed(RatingStarsSetupTask(this, handAnimators, starAnimators, tarnslations1), 2083)
    }

    /**
     * Creates the cache on first use. A null result is stored too, but because get then returns
     * null, the next call repeats findViewById.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache?.get(id) ?: findViewById<View>(id).also {
            viewCache?.put(id, it)
        }
    }

    fun getStars(): List<ImageView?> {
        return stars
    }

    interface OnRatingClickListener
}
