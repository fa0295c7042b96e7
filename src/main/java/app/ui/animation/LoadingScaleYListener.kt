/*
 * Update listener that stretches the loading view's square icon vertically by the animated value,
 * anchored low on the icon, and switches its drawable once the value is exactly 1.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView
import lightsail.vpn.free.proxy.unblock.R

class LoadingScaleYListener(
    val loadingView: LoadingAnimationView,
    duration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = (animation.animatedValue as? Float) ?: 1f
        loadingView.squareIcon.scaleY = 1.0f * scale
        // The pivot is the height times scaleY. At scale 1 this is the bottom edge, and at 0.5 it
        // sits halfway down.
        loadingView.squareIcon.pivotY =
            loadingView.squareIcon.height * loadingView.squareIcon.scaleY
        // This is an exact float comparison, so the swap happens only on a frame whose value is
        // exactly 1, and that includes the non-Float fallback.
        if (scale == 1f) {
            loadingView.squareIcon.setImageResource(R.drawable.ic_loading_square2)
        }
    }
}
