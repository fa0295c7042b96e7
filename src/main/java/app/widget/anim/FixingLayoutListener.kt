package app.widget.anim

import android.view.ViewTreeObserver
import com.miderex.lightsail.widget.FixingAnimationView

/**
 * Starts the fixing view's wheel spin once the view has been laid out, then stops listening.
 */
class FixingLayoutListener(private val view: FixingAnimationView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.spinAnimator.start()
    }
}
