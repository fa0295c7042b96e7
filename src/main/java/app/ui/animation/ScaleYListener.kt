/*
 * Scales the LoadingAnimationView2 square icon vertically by the animated value and switches its
 * drawable when the value equals exactly 1.0.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView2
import lightsail.vpn.free.proxy.unblock.R

class ScaleYListener(
	private val view : LoadingAnimationView2,
	duration : Long
) : ValueAnimator.AnimatorUpdateListener
{
	override fun onAnimationUpdate(valueAnimator : ValueAnimator)
	{
		val scale = (valueAnimator.animatedValue as? Float) ?: 1.0f
		view.squareIcon.scaleY = 1.0f * scale
		// A scale of 0.5 on a 100-pixel icon puts pivotY at 50.
		view.squareIcon.pivotY = view.squareIcon.height * view.squareIcon.scaleY
		if(scale == 1.0f) view.squareIcon.setImageResource(R.drawable.ic_loading_square2)
	}
}
