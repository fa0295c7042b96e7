/*
 * Copies a ValueAnimator's current Float value into both scale axes of one view, scaling it
 * uniformly.
 */
package app.home.fragment

import android.animation.ValueAnimator
import android.view.View

class ViewScaleUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce Float values, as from ValueAnimator.ofFloat; any other type
        // throws ClassCastException here.
        val value = animator.animatedValue as Float
        view.scaleX = value
        view.scaleY = value
    }
}
