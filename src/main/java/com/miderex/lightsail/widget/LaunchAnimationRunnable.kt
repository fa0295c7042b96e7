/*
 * Runs a one-shot launch sequence on a RatingRocketView: it shows the arrow, gradients and shadow,
 * then starts several independent ObjectAnimators together. The slides cover the view height plus
 * 64 dp, and two animators without a target send their frames to MultiTargetAnimatorListener along
 * with this runnable.
 */
package com.miderex.lightsail.widget

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import app.proxy.util.AppUtils

import unnamed.MultiTargetAnimatorListener

class LaunchAnimationRunnable(val rocketView: RatingRocketView, private val speed: Float) : Runnable {
    override fun run() {
        rocketView.let { rocket ->
            rocket.arrowView.visibility = View.VISIBLE
            rocket.gradientView1.visibility = View.VISIBLE
            rocket.gradientView2.visibility = View.VISIBLE
            rocket.gradientView3.visibility = View.VISIBLE

            rocket.shadowView.visibility = View.VISIBLE

            // Speed is read as pixels per millisecond, since the quotient becomes the duration:
            // 1000 px height plus 128 px (64 dp at density 2) at speed 2 gives 564 ms.
            val travelDuration = ((rocket.height + AppUtils.dpToPx(rocket.context, 64f)) / speed).toLong()

            // Thirteen evenly spaced keyframes run from 0 to minus the full distance, so the
            // interpolator alone shapes the easing.
            ObjectAnimator.ofFloat(rocket.arrowView, "maskTranslationY", *(0..12).map { -(rocket.height.toFloat() + AppUtils.dpToPx(rocket.context, 64f)) * it / 12f }.toFloatArray())
                    .let {
                        it.interpolator = AccelerateDecelerateInterpolator()
                        it.setDuration(travelDuration).start()
                    }


            for ((i, gradientView) in listOf(rocket.gradientView1, rocket.gradientView2, rocket.gradientView3).withIndex()) {
                ObjectAnimator.ofFloat(gradientView, "maskTranslationY", *(0..12).map { -(rocket.height.toFloat() + AppUtils.dpToPx(rocket.context, 64f)) * it / 12f / 2f }.toFloatArray())
                        .setDuration(travelDuration / 2)
                        .let {
                            // Staggers the gradients at 207, 247 and 287 ms; each covers half the
                            // distance in half the time.
                            it.startDelay = 167L + 40L * (i + 1)
                            it.start()
                        }
            }


            // Holds at 1 through the first three of seven intervals, then falls to 0.
            ObjectAnimator.ofFloat(1f, 1f, 1f, 1f, .8f, .6f, .4f, 0f)
                    .setDuration(travelDuration / 2)
                    .let {
                        it.addUpdateListener(MultiTargetAnimatorListener(7, this))
                        it.start()
                    }

            ObjectAnimator.ofFloat(rocket.shadowView, "scaleX", 1f, 1.5f).setDuration(416L).start()

            ObjectAnimator.ofFloat(1f, .8f, .6f, .4f, 0f)
                    .setDuration(416L)
                    .let {
                        it.addUpdateListener(MultiTargetAnimatorListener(8, this))
                        it.start()
                    }
        }
    }
}
