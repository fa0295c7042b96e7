package app.home.fragment

import app.home.ui.fragment.HomeFragment

import app.datasource.AdStateStore

class CityLookupAction(private val homeFragment: HomeFragment) {

    suspend operator fun invoke() {
        // Switches the home screen to the fallback server from AdStateStore.
        homeFragment.applySelectedCity(AdStateStore.getFallbackServer())
    }
}
