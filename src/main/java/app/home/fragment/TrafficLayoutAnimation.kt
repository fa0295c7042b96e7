/*
 * Reveals four home-screen panels after a caller-given delay. The test and boost panels slide up,
 * and the upload and download panels slide in from opposite sides. After the 300 ms slide it
 * starts float animations on three views. The returned handles are stored back on the fragment.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.delay
import lightsail.vpn.free.proxy.unblock.R

/**
 * delayMs sets how long to wait before anything is shown.
 */
internal class TrafficLayoutAnimation(
        private val delayMs: Long,
        private val fragment: HomeFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The launchable form for Java callers (ConnectedStateObserver). */
    constructor(delayMs: Long, fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(delayMs, fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delay(delayMs)
        // Panels are made visible before their animations are attached, so the slide plays on
        // visible views.
        fragment.view?.findViewById<ConstraintLayout>(R.id.cl_test_it)?.visibility = View.VISIBLE
        fragment.view?.findViewById<ConstraintLayout>(R.id.cl_boost_it)?.visibility = View.VISIBLE
        fragment.view?.findViewById<ConstraintLayout>(R.id.iv_traffic_download_layout)?.visibility =
                View.VISIBLE
        fragment.view?.findViewById<ConstraintLayout>(R.id.iv_traffic_upload_layout)?.visibility =
                View.VISIBLE

        // Offsets are fractions of the view's own size. fromY 1.0 starts the view one full height
        // below its rest position. For an 80 px tall panel, it rises 80 px into place over 300 ms.
        val testItAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
        ).apply { duration = 300L }

        // fromX -1 starts the view one own width to the left, moving right to rest.
        val leftRightAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
        )
        // fromX 1 starts the view one own width to the right, moving left to rest.
        val rightLeftAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
        )
        leftRightAnimation.duration = 300
        rightLeftAnimation.duration = 300
        // Clearing first detaches any animation left from an earlier run before the new one is
        // assigned.
        fragment.view?.findViewById<ConstraintLayout>(R.id.cl_test_it)?.clearAnimation()
        // The test and boost panels share one animation instance, so they move in step.
        fragment.view?.findViewById<ConstraintLayout>(R.id.cl_test_it)?.animation = testItAnimation
        fragment.view?.findViewById<ConstraintLayout>(R.id.cl_boost_it)?.clearAnimation()
        fragment.view?.findViewById<ConstraintLayout>(R.id.cl_boost_it)?.animation = testItAnimation
        fragment.view?.findViewById<ConstraintLayout>(R.id.iv_traffic_upload_layout)
                ?.clearAnimation()
        fragment.view?.findViewById<ConstraintLayout>(R.id.iv_traffic_upload_layout)
                ?.animation = leftRightAnimation
        fragment.view?.findViewById<ConstraintLayout>(R.id.iv_traffic_download_layout)
                ?.clearAnimation()
        fragment.view?.findViewById<ConstraintLayout>(R.id.iv_traffic_download_layout)
                ?.animation = rightLeftAnimation
        // Waits out the 300 ms slide, so the float animations start from the rest positions.
        delay(300)

        // Each float start is guarded by a lookup, so a missing view is skipped and its stored
        // handle is left as it was.
        if (fragment.view?.findViewById<View?>(R.id.cl_test_it) != null) {
            fragment.testItAnimationY =
                    fragment.startFloatAnimation(
                            fragment.view?.findViewById<View>(R.id.cl_test_it)!!,
                            fragment.retryDelay
                    )
        }
        if (fragment.view?.findViewById<View?>(R.id.cl_boost_it) != null) {
            fragment.boostItAnimationY =
                    fragment.startFloatAnimation(
                            fragment.view?.findViewById<View>(R.id.cl_boost_it)!!,
                            fragment.retryDelay
                    )
        }
        // tips_speed_slow gets a float animation but no slide-in, and it is not made visible here.
        if (fragment.view?.findViewById<View?>(R.id.tips_speed_slow) != null) {
            fragment.tipsAndSpeedSlowAnimationY =
                    fragment.startFloatAnimation(
                            fragment.view?.findViewById<View>(R.id.tips_speed_slow)!!,
                            fragment.retryDelay
                    )
        }
    }
}
