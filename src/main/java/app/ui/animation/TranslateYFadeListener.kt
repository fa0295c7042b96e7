/*
 * Raises the loading view's square icon by arcHeight times the animator's value, and fades it in
 * using the animation fraction.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.miderex.lightsail.widget.LoadingAnimationView2

class TranslateYFadeListener(private val view: LoadingAnimationView2, duration: Long) :
    AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue1 = valueAnimator.animatedValue as? Float ?: 1F
        val animatedValue = valueAnimator.animatedFraction
        val view = view
        // With value 0.5 and arcHeight 80, translationY is -40, so the icon sits 40px higher; a
        // non-Float value gives a full lift.
        view.squareIcon.translationY = -view.arcHeight * animatedValue1
        view.squareIcon.alpha = animatedValue
    }
}
