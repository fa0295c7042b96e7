package app.ui.animation

import android.animation.Animator
import app.core.util.MIN_LOADING_UI_HANDLER
import unnamed.TaskRunnable
import com.miderex.lightsail.widget.StartView2

internal class StartViewEndListener2
(val view : StartView2) : Animator . AnimatorListener
{
	override fun onAnimationStart(animator : Animator)
	{
	}
	override fun onAnimationEnd(animator : Animator)
	{
		// The work is posted to MIN_LOADING_UI_HANDLER instead of running inside the end callback.
		MIN_LOADING_UI_HANDLER.post(
			TaskRunnable(
				9, this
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
