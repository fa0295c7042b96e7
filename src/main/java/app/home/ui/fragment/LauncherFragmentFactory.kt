/*
 * Returns a fresh LauncherFragment on each call, with no arguments set.
 */
package app.home.ui.fragment

object LauncherFragmentFactory {
  fun newLauncherFragment(): LauncherFragment {
    return LauncherFragment()
  }
}
