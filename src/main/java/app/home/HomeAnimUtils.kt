/*
 * Runs a connection animation as four steps: three SVGA clips played through SvgaProvider and a
 * "spin" step built from view animators on the rocket-man layout. runConnectionAnimation takes the
 * steps in order, waits two seconds before each, shows the next title from a string array, then
 * polls a one-slot channel until the step posts true. The HomeViewModel's reconnecting flag is
 * read before, during and after every step; once it is set, the spin animators cancel themselves,
 * the wait ends, and the SVGA view and title fade out.
 */
package app.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.datasource.AdStateStore
import app.config.SvgaProvider
import app.proxy.util.AppUtils
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import lightsail.vpn.free.proxy.unblock.R

object HomeAnimUtils {
    var connectJob: Job? = null
    @JvmField var svgaPlayerA: com.opensource.svgaplayer.SVGAVideoEntity? = null
    @JvmField var svgaPlayerB: com.opensource.svgaplayer.SVGAVideoEntity? = null
    var processStepCount = 4
    /**
     * Both heights are computed once, on first access to this object, so AdStateStore.context must
     * be usable by then.
     */
    val jumpingHeight = AppUtils.dimenToScaledDp(AdStateStore.context, lightsail.vpn.free.proxy.unblock.R.dimen.home_connection_rocket_man_jumping_height) // 人物跳跃的高度
    val shadowHideHeight = AppUtils.dimenToScaledDp(AdStateStore.context, lightsail.vpn.free.proxy.unblock.R.dimen.home_connection_rocket_man_shadow_hide_height) // 人物影子隐藏的高度
    var animatorSet: AnimatorSet? = null

    suspend fun runConnectionAnimation(context: Context, svgaImageReconnection: SVGAImageView, tvReconnectionTitle: AppCompatTextView, constraintRocketMan: View, state: HomeViewModel) {
        val titleLoop = context.resources.getStringArray(lightsail.vpn.free.proxy.unblock.R.array.home_connection_process_title).toMutableList()
        val animLoop = arrayListOf("process1.svga", "process2.svga", "spin", "process3.svga")

        while (animLoop.isNotEmpty()) {

            if (state.reconnecting.get()) {
                break
            }

            // Steps are removed from the front, giving process1, process2, spin, process3.
            val name = animLoop.removeAt(0)
            // result of the current step; false ends the sequence
            val channel = Channel<Boolean>(1)

            delay(2000)
            if (name == "spin") {
                // Titles are used up in step order; once the array runs out the title becomes an
                // empty string.
                tvReconnectionTitle.text = if (titleLoop.isNotEmpty()) {
                    titleLoop.removeAt(0)
                } else {
                    ""
                }

                tvReconnectionTitle.animate().alpha(1f).setDuration(400).start()

                val ivSpinRoundedStart = constraintRocketMan.findViewById<ImageView>(R.id.iv_lucky_spin_rounded_start)
                val ivWatchVideoGo = constraintRocketMan.findViewById<ImageView>(R.id.iv_watch_video_go)
                val ivLuckySpin = constraintRocketMan.findViewById<ImageView>(R.id.iv_lucky_spin)
                // Reset to invisible, 70% scale and no horizontal offset so the fade and overshoot
                // scale-up start from the same pose on every run.
                constraintRocketMan.alpha = 0f
                constraintRocketMan.scaleX = 0.7f
                constraintRocketMan.translationX = 0f
                constraintRocketMan.scaleY = 0.7f
                constraintRocketMan.visibility = View.VISIBLE

                val animatorSet = AnimatorSet()
                val dissolveAnim = ObjectAnimator.ofFloat(constraintRocketMan, "alpha", 0f, 1f)
                    .apply {
                        duration = 300
                        // Cancelling the whole set from a frame update stops the spin animators
                        // soon after reconnecting is set, while the fade, pulse or rotation is
                        // running.
                        addUpdateListener { if (state.reconnecting.get()) animatorSet.cancel() }
                    }
                val scaleXAnim = ObjectAnimator.ofFloat(constraintRocketMan, "scaleX", 0.7f, 1f)
                    .apply {
                        interpolator = OvershootInterpolator()
                        duration = 300
                    }
                val scaleYAnim = ObjectAnimator.ofFloat(constraintRocketMan, "scaleY", 0.7f, 1f)
                    .apply {
                        interpolator = OvershootInterpolator()
                        duration = 300
                    }
                val goScaleXAnim = ObjectAnimator.ofFloat(ivWatchVideoGo, "scaleX", 1f, 1.2f, 0.8f, 1f)
                    .apply {
                        duration = 300
                        addUpdateListener { if (state.reconnecting.get()) animatorSet.cancel() }
                    }
                val goScaleYAnim = ObjectAnimator.ofFloat(ivWatchVideoGo, "scaleY", 1f, 1.2f, 0.8f, 1f)
                    .apply {
                        duration = 300
                    }
                // 3735 degrees is ten full turns plus 135 degrees, run over 5000 ms and easing
                // toward the end.
                val rotateAnim = ObjectAnimator.ofFloat(ivLuckySpin, "rotation", 0f, 3735f)
                    .apply {
                        duration = 0 + 500 * 10
                        interpolator = androidx.interpolator.view.animation.LinearOutSlowInInterpolator()
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                channel.offer(true)
                            }
                        })
                        addUpdateListener { if (state.reconnecting.get()) animatorSet.cancel() }
                    }

                val shadowShowAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(2000).apply {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                }
                var lastStep = -1
                var rotatedSteps = 0
                // 25.714285 is 360/14, so the 14 steps of each 2-second cycle turn the start image
                // once around.
                val stepAngle = 25.714285f
                shadowShowAnim.addUpdateListener {
                    // turn the rounded start image by one step whenever a new step is reached
                    val currentStep = (it.animatedFraction * 14).toInt()
                    // For example fraction 0.5 gives step 7; the jump from step 13 back to 0 on
                    // restart also counts, so the image only ever turns forward.
                    if (currentStep != lastStep) {
                        lastStep = currentStep
                        rotatedSteps++
                        ivSpinRoundedStart?.rotation = rotatedSteps * stepAngle
                    }
                }
                // The shadow animator repeats forever, so the end of the rotation is what stops
                // it.
                rotateAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        shadowShowAnim.cancel()
                    }
                })
                shadowShowAnim.start()

                animatorSet.apply {
                    // The fade and both scale-ups start together and last 300 ms; the Go pulse
                    // pair starts when all three end, and the 5000 ms rotation follows the pulse,
                    // about 5.6 s in all.
                    play(goScaleXAnim).with(goScaleYAnim).after(dissolveAnim).after(scaleXAnim).after(scaleYAnim).before(rotateAnim).before(shadowShowAnim)
                    start()
                }
            } else {
                // The callback sets the next title and reports true, so this step lasts until play
                // invokes it.
                SvgaProvider.getInstance().play(name) {
                    tvReconnectionTitle.text = if (titleLoop.isNotEmpty()) titleLoop.removeAt(0) else ""
                    tvReconnectionTitle.animate().alpha(1f).setDuration(400).start()
                    channel.offer(true)
                }
            }

            if (state.reconnecting.get()) {
                break
            }

            // wait for the step to report its result
            var result: Boolean? = null
            while (!state.reconnecting.get()) {
                // poll returns null while nothing is posted, so the loop rechecks every 100 ms
                // and, once reconnecting is set, leaves with result still null.
                result = channel.poll()
                if (result != null) {
                    break
                }
                delay(100)
            }
            // Only an explicit false ends the sequence here; after an interrupted wait the next
            // pass stops at the reconnecting check.
            if (result == false) {
                break
            }
        }

        // The fade-out happens only when the flag is set at exit, so a sequence that ran to the
        // end leaves the views as they are.
        if (state.reconnecting.get()) {
            svgaImageReconnection.stopAnimation(true)
            tvReconnectionTitle.animate().alpha(0f).setDuration(1000).start()
            svgaImageReconnection.animate().alpha(0f).setDuration(1000).start()
        }
    }
}
