/*
 * Suspends on VpnRepository.waitForClient, then passes the result to
 * HomeFragment.dispatchVpnAction.
 */
package app.home.ui.fragment

import app.home.repository.VpnRepository

internal suspend fun onStartCoroutine(fragment: HomeFragment) {
	HomeFragment.dispatchVpnAction(
		fragment,
		VpnRepository.getInstance().waitForClient()
	)
}
