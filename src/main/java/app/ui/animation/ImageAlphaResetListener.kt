/*
 * Animator listener that makes the wrapped ImageView fully opaque when the animation starts, while
 * the repeat, end and cancel callbacks leave it unchanged.
 */
package app.ui.animation

import android.animation.Animator
import android.widget.ImageView

class ImageAlphaResetListener(
    val imageView: ImageView,
    duration: Long
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        imageView.alpha = 1f
    }
}
