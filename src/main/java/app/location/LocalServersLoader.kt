/*
 * Wraps a suspend load as the two-argument function a liveData builder calls. The LiveData then
 * emits whatever the view model's repository fetchServers returns.
 */
package app.location

import androidx.lifecycle.LiveDataScope
import com.miderex.lightsail.location.model.AllServers2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The liveData block of LocationViewModel.servers (Java hands it to the builder with a trailing null). */
class LocalServersLoader(private val viewModel: LocationViewModel) : Function2<LiveDataScope<AllServers2?>, Continuation<Unit>, Any?> {
    constructor(viewModel: LocationViewModel, continuation: Continuation<*>?) : this(viewModel)

    /**
     * Starts load on the caller's continuation. The result is either the suspended marker or Unit,
     * when load ends without suspending.
     */
    override fun invoke(collector: LiveDataScope<AllServers2?>, continuation: Continuation<Unit>): Any? =
        (suspend { load(collector) }).startCoroutineUninterceptedOrReturn(continuation)



    suspend fun load(collector: LiveDataScope<AllServers2?>) {
        val allServers = viewModel.locationRepository.fetchServers()
        collector.emit(allServers)

    }




}
