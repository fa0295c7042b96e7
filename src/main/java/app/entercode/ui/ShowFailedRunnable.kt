/*
 * Runs on the UI thread after ShowFailedCoroutine's delay. It makes the failure icon visible and
 * starts a 600 ms pulse through 1, 1.2 and 1, with updates going to a MultiTargetAnimatorListener.
 * When the pulse ends, LoadingAnimatorListener calls onFragmentStart. The message text is set
 * right away, without waiting for the pulse.
 */
package app.entercode.ui

import unnamed.MultiTargetAnimatorListener

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R

class ShowFailedRunnable(
        val coroutine: ShowFailedCoroutine
) : Runnable {
    override fun run() {
        coroutine.fragment.view
                ?.findViewById<ImageView>(R.id.iv_loading_failed)?.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(1f, 1.2f, 1f).setDuration(600)
        animator.addUpdateListener(MultiTargetAnimatorListener(5, this@ShowFailedRunnable))
        animator.addListener(LoadingAnimatorListener(this@ShowFailedRunnable))
        animator.start()

        // This runs while the pulse has only just started, so the message appears together with
        // the icon, not after it.
        coroutine.fragment.view
                ?.findViewById<TextView>(R.id.tv_content)?.text = coroutine.message
    }
}
