package app.feedback.battery

import com.miderex.lightsail.slider.ui.fragment.EnterCodeFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.slider.ShareRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * After a promo code is accepted, fetches the invitation info again through the fragment's view
 * model and the invite screen's repository (RewardResultObserver). A launch block: Java passes it
 * as `suspend CoroutineScope.() -> Unit`; the second constructor argument is the unused completion
 * of the Java form.
 */
class EnterCodeSubscriber(
    private val fragment: EnterCodeFragment,
    completion: Any? = null
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend {
            fragment.viewModel.shareRepository.fetchInvitation()
            // The invite screen's repository too, on the main thread where its LiveData are set.
            withContext(Dispatchers.Main) { ShareRepository.getInstance().loadInvitation() }
        }
            .startCoroutineUninterceptedOrReturn(continuation)
}
