/*
 * Sets the image view fully opaque as its animation starts. The duration argument is not stored,
 * and end, cancel and repeat events are ignored.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.widget.ImageView

class ImageFadeInListener(private val imageView: ImageView, duration: Long) : AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        imageView.alpha = 1F
    }

    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
