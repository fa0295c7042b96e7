/*
 * Mirrors a float animation's current value onto both scale axes of the given view.
 */
package app.home.fragment

import android.animation.ValueAnimator
import android.view.View

internal class ScaleUpdateListener(private val myVideoText: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a float-valued animator, such as one from ValueAnimator.ofFloat.
        val t = animation.animatedValue as Float
        myVideoText.scaleX = t
        myVideoText.scaleY = t
    }
}
