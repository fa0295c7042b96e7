/*
 * Hides the side bar's text view once an animation ends, using INVISIBLE so that it keeps its
 * layout space. The !! throws if textView is null at that moment.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View
import com.miderex.lightsail.widget.SideBar

class SideBarHideListener(
    private val value: SideBar
) : AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        value.textView!!.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
