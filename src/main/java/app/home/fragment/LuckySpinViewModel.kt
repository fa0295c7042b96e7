package app.home.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the lucky spin screen: whether the toolbar is dimmed over the content.
 */
class LuckySpinViewModel : ViewModel() {
    val toolbarDimmed = MutableLiveData<Boolean>()
}
