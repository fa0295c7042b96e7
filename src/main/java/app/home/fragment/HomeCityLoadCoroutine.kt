package app.home.fragment

import app.home.ui.fragment.HomeFragment

import app.datasource.AdStateStore

suspend fun runHomeCityLoad(fragment: HomeFragment) {
    // The fallback server is applied as the selected city, unchanged.
    val server = AdStateStore.getFallbackServer()
    fragment.applySelectedCity(server)
}
