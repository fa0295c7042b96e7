/*
 * Waits 1400 ms, then sets the fragment view model's isAdShown to true.
 */
package app.home.ui.fragment

import kotlinx.coroutines.delay

internal suspend fun onSuccessCoroutine(fragment: HomeFragment) {
	delay(1400L)

	HomeFragment.getViewModelOf(fragment).isAdShown.value = true
}
