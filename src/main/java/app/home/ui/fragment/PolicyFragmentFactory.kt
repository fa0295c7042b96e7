/*
 * Creates a new PolicyFragment with no arguments on each call.
 */
package app.home.ui.fragment

class PolicyFragmentFactory {

    fun newInstance(): PolicyFragment {
        return PolicyFragment()
    }
}
