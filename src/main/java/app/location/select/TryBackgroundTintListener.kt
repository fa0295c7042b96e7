/*
 * Tints the try background drawable with each frame's animated value. That value must be an Int
 * color, or the cast throws.
 */
package app.location.select

import android.animation.ValueAnimator
import android.widget.ImageView
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds

internal class TryBackgroundTintListener(
    private val fragment: WatchVideoAdsFragment,
    reverse: Boolean,
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        fragment.findCachedView<ImageView>(ViewIds.iv_try_background)?.background?.setTint(
            animator.animatedValue as Int)
    }
}
