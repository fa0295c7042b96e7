/*
 * Supplies the NoAdsFragment tag and a new instance, without arguments, on each call.
 */
package app.home.ui.fragment

class NoAdsFragmentFactory {

    fun getTag(): String {
        return NoAdsFragment.TAG
    }

    fun newInstance(): NoAdsFragment {
        return NoAdsFragment()
    }
}
