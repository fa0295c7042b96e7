/*
 * Builds a new HomeFragment on each call to create, keeping no state.
 */
package app.home.ui.fragment

class LauncherFactory {

    fun create(): HomeFragment {
        return HomeFragment()
    }
}
