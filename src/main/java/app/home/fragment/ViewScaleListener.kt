/*
 * Keeps a view's two scale axes equal during animation.
 */
package app.home.fragment

/**
 * 公共 ValueAnimator.AnimatorUpdateListener：同步视图的 scaleX/scaleY。
 */
internal class ViewScaleListener(private val view: android.view.View) : android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: android.animation.ValueAnimator) {
        // The cast throws unless the animator produces Float values, e.g. ofFloat.
        val scale = animator.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }
}
