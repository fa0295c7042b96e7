/*
 * Resets the StartView2 drawing state when its animation starts; the end, cancel and repeat
 * callbacks do nothing.
 */
package app.ui.animation

import android.animation.Animator
import com.miderex.lightsail.widget.StartView2

internal class StartViewResetListener2
(private val view : StartView2) : Animator . AnimatorListener
{
	override fun onAnimationStart(animator : Animator)
	{
		view.pendingStart = false
		view.kiteAlpha = 0.0f
		view.kiteWingAlpha = 0.0f
		view.innerRing = view.pressedRing
		// setScale replaces the whole matrix, so repeated starts keep the scale at 1.04 instead of
		// compounding it.
		view.ringMatrix.setScale(1.04f, 1.04f)
	}
	override fun onAnimationEnd(animator : Animator)
	{
	}
	override fun onAnimationCancel(animator : Animator)
	{
	}
	override fun onAnimationRepeat(animator : Animator)
	{
	}
}
