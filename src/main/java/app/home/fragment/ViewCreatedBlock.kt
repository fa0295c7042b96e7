/*
 * Builds a coroutine block that runs the fragment's initial connection check.
 */
package app.home.fragment

import kotlinx.coroutines.CoroutineScope

fun onViewCreated(fragment: CheckConnectionFragment2): suspend CoroutineScope.() -> Unit = {
    CheckConnectionFragment2.runInitialCheck(fragment)
}
