/*
 * Updates views on every frame of one of twelve animations, picked by the integer kind given to
 * the constructor together with the object whose views it changes. onAnimationUpdate switches on
 * kind, casts target to the class that kind expects, and writes the animator's value or fraction
 * into a scale, alpha, drawable bound or text view. Kind and target must be paired correctly: a
 * mismatched target fails its cast, and an unlisted kind throws NullPointerException.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.ImageView
import ads.ViewIds
import app.entercode.ui.FeedbackFragment
import app.entercode.ui.ShowFailedRunnable
import app.home.ui.fragment.HomeFragment
import com.miderex.lightsail.widget.CountDownBar
import com.miderex.lightsail.widget.LaunchAnimationRunnable
import com.miderex.lightsail.widget.SideBar

/**
 * Both properties are fixed at construction, so one instance serves one animation; target is
 * checked only when the first frame arrives.
 */
class MultiTargetAnimatorListener(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator?) {
        when (kind) {
            // Kinds 0, 1 and 2 run identical code: the Float value sets both scale axes of the
            // premium-server image, so the icon resizes evenly.
            MULTI_HOME_FRAGMENT -> (valueAnimator!!.animatedValue as Float).let { _scale ->
                (target as HomeFragment).let { animation ->
                    (animation.findCachedViewById(ViewIds.iv_premium_server) as ImageView).scaleX = _scale
                    (animation.findCachedViewById(ViewIds.iv_premium_server) as ImageView).scaleY = _scale
                }
            }


            MULTI_HOME_FRAGMENT_1 -> (valueAnimator!!.animatedValue as Float).let { _scale ->
                (target as HomeFragment).let { animation ->
                    (animation.findCachedViewById(ViewIds.iv_premium_server) as ImageView).scaleX = _scale
                    (animation.findCachedViewById(ViewIds.iv_premium_server) as ImageView).scaleY = _scale
                }
            }


            MULTI_HOME_FRAGMENT_2 -> (valueAnimator!!.animatedValue as Float).let { _scale ->
                (target as HomeFragment).let { animation ->
                    (animation.findCachedViewById(ViewIds.iv_premium_server) as ImageView).scaleX = _scale
                    (animation.findCachedViewById(ViewIds.iv_premium_server) as ImageView).scaleY = _scale
                }
            }


            // The outline view is required here (the !! throws if it is missing), whereas kind 4
            // below skips a missing view; a non-Float value falls back to alpha 0.
            MULTI_FEEDBACK_FRAGMENT -> (target as FeedbackFragment).let { animation ->
                animation.findCachedViewById(ViewIds.view_suggestion_outline)!!.alpha = valueAnimator!!.animatedValue as? Float ?: 0.0f
            }


            MULTI_FEEDBACK_FRAGMENT_1 -> (target as FeedbackFragment).let { animation ->
                animation.findCachedViewById(ViewIds.view_email_outline)?.let {
                    it.alpha = valueAnimator!!.animatedValue as? Float ?: 0.0f
                }
            }


            // The failure image is looked up once per axis; if it is absent neither scale is set,
            // and a non-Float value falls back to scale 1.
            MULTI_SHOW_FAILED_RUNNABLE -> (target as ShowFailedRunnable).let { animation ->
                (animation.coroutine.fragment.findCachedViewById(ViewIds.iv_loading_failed) as ImageView?)?.let {
                    it.scaleX = valueAnimator!!.animatedValue as? Float ?: 1.0f
                }
                (animation.coroutine.fragment.findCachedViewById(ViewIds.iv_loading_failed) as ImageView?)?.let {
                    it.scaleY = valueAnimator!!.animatedValue as? Float ?: 1.0f
                }
            }


            // The Float value is truncated to whole minutes before use, so 12.9 stores 12 and the
            // bar moves in one-minute steps.
            MULTI_COUNT_DOWN_BAR -> (valueAnimator!!.animatedValue as Float).let { _remainingMinutesFloat ->
                (target as CountDownBar).let { animation ->
                    animation.elapsedMinutes = _remainingMinutesFloat.toInt()
                    // Stretch the progress drawable to the remaining share of the bar width
                    animation.progressProgressDrawable.let {
                        // Worked example: 30 elapsed minutes of a 60-minute maximum with
                        // progressWidth 400 gives 30 / 60 × 400 = 200 pixels; the division is in
                        // Float, so it does not truncate to zero first.
                        it.setBounds(0, 0, (animation.elapsedMinutes.toFloat() / animation.maxMinutes * animation.progressWidth).toInt(), it.intrinsicHeight)
                    }

                    // postInvalidate queues a redraw that picks up the new drawable bounds on the
                    // next draw pass.
                    animation.postInvalidate()
                }
            }


            // All three gradient layers share one alpha, which is fully opaque when the value is
            // not a Float.
            MULTI_LAUNCH_ANIMATION_RUNNABLE -> (valueAnimator!!.animatedValue as? Float ?: 1.0f).let { _alpha ->
                (target as LaunchAnimationRunnable).let { animation ->
                    animation.rocketView.gradientView1.alpha = _alpha
                    animation.rocketView.gradientView2.alpha = _alpha
                    animation.rocketView.gradientView3.alpha = _alpha
                }
            }


            MULTI_LAUNCH_ANIMATION_RUNNABLE_1 -> (target as LaunchAnimationRunnable).let { animation ->
                animation.rocketView.shadowView.alpha = valueAnimator!!.animatedValue as? Float ?: 1.0f
            }

            // Kinds 9 to 11 are identical: alpha falls from 1 to 0 as the animation advances
            // (fraction 0.25 gives 0.75), and the text view copies the side bar's visibility on
            // every frame; textView must be non-null.
            MULTI_SIDE_BAR -> (1 - valueAnimator!!.animatedFraction).let { _alpha ->
                (target as SideBar).let { animation ->
                    animation.textView!!.visibility = animation.visibility
                    animation.textView!!.alpha = _alpha
                }
            }


            MULTI_SIDE_BAR_1 -> (1 - valueAnimator!!.animatedFraction).let { _alpha ->
                (target as SideBar).let { animation ->
                    animation.textView!!.visibility = animation.visibility
                    animation.textView!!.alpha = _alpha
                }
            }

            MULTI_SIDE_BAR_2 -> (1 - valueAnimator!!.animatedFraction).let { _alpha ->
                (target as SideBar).let { animation ->
                    animation.textView!!.visibility = animation.visibility
                    animation.textView!!.alpha = _alpha
                }
            }

            else -> throw NullPointerException()
        }
    }

    companion object {
        const val MULTI_HOME_FRAGMENT = 0
        const val MULTI_HOME_FRAGMENT_1 = 1
        const val MULTI_HOME_FRAGMENT_2 = 2
        const val MULTI_FEEDBACK_FRAGMENT = 3
        const val MULTI_FEEDBACK_FRAGMENT_1 = 4
        const val MULTI_SHOW_FAILED_RUNNABLE = 5
        const val MULTI_COUNT_DOWN_BAR = 6
        const val MULTI_LAUNCH_ANIMATION_RUNNABLE = 7
        const val MULTI_LAUNCH_ANIMATION_RUNNABLE_1 = 8
        const val MULTI_SIDE_BAR = 9
        const val MULTI_SIDE_BAR_1 = 10
        const val MULTI_SIDE_BAR_2 = 11
    }
}
