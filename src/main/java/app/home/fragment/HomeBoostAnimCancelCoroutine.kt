/*
 * Waits two seconds and then cancels the show animation on the home fragment's boost layout. The
 * wrapper class exposes this as a coroutine body for Java click listeners, so the cancel happens
 * on whatever dispatcher launches it.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import com.miderex.lightsail.widget.BoostAnimLayout
import kotlinx.coroutines.delay
import lightsail.vpn.free.proxy.unblock.R

suspend fun runHomeBoostAnimCancel(fragment: HomeFragment) {
    // 延迟2000毫秒
    delay(2000L)
    // Each safe call lets the step do nothing when, after the wait, the fragment has no view, the
    // layout lacks boost_anim_layout, or no animator set exists.
    fragment.view?.findViewById<BoostAnimLayout>(R.id.boost_anim_layout)?.showAnimatorSet?.cancel()
}

/** The launchable form of runHomeBoostAnimCancel for Java callers (BoostClickListener). */
class HomeBoostAnimCancelCoroutine(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope and simply delegates to runHomeBoostAnimCancel.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = runHomeBoostAnimCancel(fragment)
}
