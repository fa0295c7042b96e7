/*
 * Acts only when an animation ends. It finds the try background image through the fragment's view
 * cache and marks it selected unless reverse is true. If the view is gone, the lookup returns null
 * and nothing changes.
 */
package app.location.select

import android.animation.Animator
import android.widget.ImageView
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds

internal class TryBackgroundSelectListener(
    private val fragment: WatchVideoAdsFragment,
    private val reverse: Boolean,
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        fragment.findCachedView<ImageView>(ViewIds.iv_try_background)?.isSelected = !reverse
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
