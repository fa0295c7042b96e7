/*
 * Abstract base dialog that declares a HomeViewModel from viewModelFactory and a TAG set to its
 * simple class name.
 */
package app.home.ui.fragment

import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.home.repository.HomeViewModel

abstract class UsageFragment : BaseDialogFragment() {

    private val viewModel: HomeViewModel by viewModels { viewModelFactory }

    companion object {
        val TAG = UsageFragment::class.java.simpleName
    }
}
