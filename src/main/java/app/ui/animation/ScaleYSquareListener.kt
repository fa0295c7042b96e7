/*
 * Scales the LoadingAnimationView square icon vertically by the animated value, with pivotY
 * following height times scale.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView
import lightsail.vpn.free.proxy.unblock.R

class ScaleYSquareListener(
	private val view : LoadingAnimationView,
	duration : Long
) : ValueAnimator.AnimatorUpdateListener
{
	override fun onAnimationUpdate(valueAnimator : ValueAnimator)
	{
		val scale = (valueAnimator.animatedValue as? Float) ?: 1.0f
		view.squareIcon.scaleY = 1.0f * scale
		view.squareIcon.pivotY = view.squareIcon.height * view.squareIcon.scaleY
		// The float comparison is exact, so the image changes only on a frame whose value is
		// exactly 1.0, which includes non-Float values.
		if(scale == 1.0f) view.squareIcon.setImageResource(R.drawable.ic_loading_square2)
	}
}
