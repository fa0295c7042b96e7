package app.ui.animation

import android.animation.Animator
import app.location.store.PremiumTimeTracker
import unnamed.TaskRunnable
import com.miderex.lightsail.widget.StartView2

internal class StartViewEndListener2
(@JvmField val view : StartView2) : Animator . AnimatorListener
{
	override fun onAnimationStart(animator : Animator)
	{
	}
	override fun onAnimationEnd(animator : Animator)
	{
		// The work is posted to the UI handler instead of running inside the end callback.
		PremiumTimeTracker.uiHandler.post(
			TaskRunnable(
				7, this
			)
		)
	}
	override fun onAnimationCancel(animator : Animator)
	{
	}
	override fun onAnimationRepeat(animator : Animator)
	{
	}
}
