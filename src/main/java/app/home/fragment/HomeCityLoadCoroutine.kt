/*
 * Reads the fallback server from AdStateStore and hands it to the home fragment as the selected
 * city; the class wraps this for Java observers.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import app.datasource.AdStateStore

suspend fun runHomeCityLoad(fragment: HomeFragment) {
    // Whatever getFallbackServer returns is passed on unchanged, with no null or empty check here.
    val server = AdStateStore.getFallbackServer()
    fragment.applySelectedCity(server)
}

/** The launchable form of runHomeCityLoad for Java callers (VpnActionObserver). */
class HomeCityLoadCoroutine(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = runHomeCityLoad(fragment)
}
