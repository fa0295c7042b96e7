/*
 * On each frame, the try background tint blends from startColor to endColor across the whole
 * fraction. Meanwhile, the try text and the video icon fade out during the first half. In the
 * second half they fade back in, with new text and a fixed color filter on the icon.
 */
package app.location.select

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds
import lightsail.vpn.free.proxy.unblock.R

internal class TryTransitionListener(
    private val argbEvaluator: ArgbEvaluator,
    private val startColor: Int,
    private val endColor: Int,
    private val fragment: WatchVideoAdsFragment,
    reverse: Boolean,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val fraction = animator.animatedFraction
        fragment.findCachedView<ImageView>(ViewIds.iv_try_background)?.background
            ?.setTint(argbEvaluator.evaluate(fraction, startColor, endColor) as Int)
        // At fraction 0.25, alpha is (0.5 − 0.25) / 0.5 = 0.5, reaching 0 at the midpoint. In the
        // second half, 0.75 gives (0.75 − 0.5) / 0.5 = 0.5, reaching 1 at the end.
        if (fraction <= 0.5f) {
            fragment.findCachedView<TextView>(ViewIds.tv_try)?.alpha = (0.5f - fraction) / 0.5f
            fragment.findCachedView<ImageView>(ViewIds.iv_watch_video)?.alpha =
                fragment.findCachedView<TextView>(ViewIds.tv_try)!!.alpha
        } else {
            // next, swap content
            fragment.findCachedView<TextView>(ViewIds.tv_try)?.text = fragment.context?.getString(
                R.string.select_location_ads_ok)
            fragment.findCachedView<TextView>(ViewIds.tv_try)?.alpha = (fraction - 0.5f) / 0.5f
            fragment.findCachedView<ImageView>(ViewIds.iv_watch_video)?.setColorFilter(Color.parseColor(
                "#ffffff"))
            fragment.findCachedView<ImageView>(ViewIds.iv_watch_video)?.alpha =
                fragment.findCachedView<TextView>(ViewIds.tv_try)?.alpha ?: 1f
        }
    }
}
