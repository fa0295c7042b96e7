/*
 * Inflates layout_rating2 and plays a one-time intro: five stars pop in one after another with a
 * scale bounce while a hand image slides to the right. Every animator and delayed task is started
 * in init, so the sequence begins as soon as the view is built. Stars and hand start invisible and
 * are shown by tasks posted at the same delays as their animations.
 */
package com.miderex.lightsail.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import app.ui.animation.RatingHandShowTask
import unnamed.TaskRunnable

import lightsail.vpn.free.proxy.unblock.R

class RatingAnimationView2(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    lateinit var stars: List<ImageView>

    init {
        LayoutInflater.from(this.context).inflate(R.layout.layout_rating2, this, true)
        gravity = Gravity.CENTER_HORIZONTAL
        stars = listOf(
            findViewById<ImageView>(R.id.iv_star1),
            findViewById<ImageView>(R.id.iv_star2),
            findViewById<ImageView>(R.id.iv_star3),
            findViewById<ImageView>(R.id.iv_star4),
            findViewById<ImageView>(R.id.iv_star5)
        )
        // The hand's total slide is four times the rating_star_width dimension.
        val maxTransWidth = 4 * this.context!!.resources.getDimension(R.dimen.rating_star_width)
        // Scale keyframes overshoot to 2, dip below 1 to 0.7, then settle back at 1 within 208 ms.
        val scaleRates = floatArrayOf(2F, 1.5F, 1F, 0.7F, 0.7F, 1F)

        // Star i starts at 500 + 83·i ms, so the fifth star (i = 4) starts at 832 ms and finishes
        // at 1040 ms.
        stars.onEachIndexed { index, imageView ->
            val delay = 500L + index * 83L
            ObjectAnimator.ofFloat(imageView, "scaleX", *scaleRates)
                .setDuration(208)
                .apply {
                    startDelay = delay
                    start()
                }

            ObjectAnimator.ofFloat(imageView, "scaleY", *scaleRates)
                .setDuration(208)
                .apply {
                    startDelay = delay
                    start()
                }

            // Each star stays hidden until TaskRunnable(4) shows it, at the same delay as its scale
            // animation.
            imageView.visibility = View.INVISIBLE
            imageView.postDelayed(TaskRunnable(4, imageView), delay)
        }

        findViewById<ImageView>(R.id.iv_hand).visibility = View.INVISIBLE
        // The hand's show task is posted at 500 ms, the same moment its slide and the first star
        // begin.
        findViewById<ImageView>(R.id.iv_hand).postDelayed(RatingHandShowTask(this), 500L)

        // Sixteen evenly spaced keyframes run from 0 to maxTransWidth in steps of
        // maxTransWidth/15; the decelerate interpolator slows the 625 ms slide toward its end.
        ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_hand), "translationX", *(0..15).map { maxTransWidth * it / 15f }.toFloatArray())
            .setDuration(625)
            .apply {
                startDelay = 500L
                interpolator = DecelerateInterpolator()
                start()
            }
    }
}
