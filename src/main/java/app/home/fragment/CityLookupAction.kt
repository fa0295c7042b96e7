/*
 * Sets the home fragment's selected city to AdStateStore's fallback server. It can be called
 * either as a suspend lambda over a CoroutineScope or directly.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import app.datasource.AdStateStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CityLookupAction(private val homeFragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    /** The launchable form for Java callers (VpnActionObserver). */
    constructor(homeFragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(homeFragment)

    /**
     * The scope is ignored, and both entry points do the same work.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        homeFragment.applySelectedCity(AdStateStore.getFallbackServer())
    }
}
