/*
 * Stretches the square icon vertically by the animated value and swaps its drawable once the value
 * is exactly 1f.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView
import lightsail.vpn.free.proxy.unblock.R

class LoadingSquareScaleUpdater(private val view: LoadingAnimationView, duration: Long) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as? Float ?: 1f

        view.squareIcon.scaleY = 1f * value
        // The pivot follows the scaled height: a height of 40 at scaleY 0.5 puts pivotY at 20.
        view.squareIcon.pivotY = view.squareIcon.height.toFloat() * view.squareIcon.scaleY
        if (value == 1f) {
            view.squareIcon.setImageResource(R.drawable.ic_loading_square2)
        }
    }
}
