package app.location

import androidx.lifecycle.LiveDataScope
import app.vpn.service.BaseApplication
import com.miderex.lightsail.location.model.AllServers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * The liveData block of LocationViewModel.allServers: the list the updating loop stored under the
 * preference "allServers", or null when none is stored.
 */
class LocalAllServersBlock(private val viewModel: LocationViewModel) : Function2<LiveDataScope<AllServers?>, Continuation<Unit>, Any?> {

    override fun invoke(collector: LiveDataScope<AllServers?>, continuation: Continuation<Unit>): Any? =
        (suspend { load(collector) }).startCoroutineUninterceptedOrReturn(continuation)

    suspend fun load(collector: LiveDataScope<AllServers?>) {
        val result = Ref.ObjectRef<AllServers?>()
        BaseApplication.preferences.getString("allServers", null)?.let {
            viewModel.locationRepository.loadLocalAllServers(result, it)
        }
        collector.emit(result.element)
    }
}
