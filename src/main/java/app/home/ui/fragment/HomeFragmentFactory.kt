/*
 * Creates DoubleConfirmFragment objects with a given dialogType and returns that class's TAG.
 */
package app.home.ui.fragment

object HomeFragmentFactory {
  fun newHomeFragment(dialogType: Int): DoubleConfirmFragment {
    return DoubleConfirmFragment().apply {
      this.dialogType = dialogType
    }
  }
  fun getTag(): String {
    return DoubleConfirmFragment.TAG
  }
}
