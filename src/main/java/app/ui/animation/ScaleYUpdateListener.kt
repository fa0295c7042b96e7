/*
 * Stretches the loading view's square icon vertically by the animator's value. When that value
 * reaches exactly 1, the icon is switched to a second square drawable.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.miderex.lightsail.widget.LoadingAnimationView2
import lightsail.vpn.free.proxy.unblock.R

class ScaleYUpdateListener(private val view: LoadingAnimationView2, duration: Long) :
    AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val offset = valueAnimator.animatedValue as? Float ?: 1F
        val scale = offset * 1.0F
        view.squareIcon.setScaleY(scale)
        val squareIcon1 = view.squareIcon
        // Keep the bottom edge anchored while scaling
        val pivotY = squareIcon1.getHeight() * squareIcon1.scaleY
        // pivotY is the height times the new scaleY; a 40px icon at scale 0.5 gets pivot 20.
        squareIcon1.pivotY = pivotY
        // This is an exact float comparison, so only a frame whose value is exactly 1 swaps the
        // image; a non-Float value also falls back to 1 and swaps it.
        if (offset == 1F) {
            view.squareIcon.setImageResource(R.drawable.ic_loading_square2)
        }
    }
}
