/*
 * Runs after ShowSuccessCoroutine's delay. It sets the success icon's drawable state from the
 * fragment's finished flag, shows the message, and 300 ms later posts a TaskRunnable built from
 * this runnable. If the fragment has no view, all three steps do nothing.
 */
package app.entercode.ui

import android.widget.ImageView
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R
import unnamed.TaskRunnable

class ShowSuccessRunnable(
        @JvmField val coroutine: ShowSuccessCoroutine
) : Runnable {
    override fun run() {
        // The state array holds state_checked when finished is true and its negated value when
        // finished is false. The icon's state therefore follows the flag's value at the moment
        // this runs, not at the moment it was posted.
        coroutine.fragment.view
                ?.findViewById<ImageView>(R.id.iv_loading_ok)?.setImageState(intArrayOf(
                android.R.attr.state_checked
                        * (if (coroutine.fragment.finished) 1 else -1)
        ), true)

        coroutine.fragment.view
                ?.findViewById<TextView>(R.id.tv_content)?.text = coroutine.message

        // The icon posts the follow-up TaskRunnable, so if the view is gone by then, the follow-up
        // is never scheduled.
        coroutine.fragment.view
                ?.findViewById<ImageView>(R.id.iv_loading_ok)?.postDelayed(
                TaskRunnable(
                        2,
                        this@ShowSuccessRunnable
                ), 300)
    }
}
