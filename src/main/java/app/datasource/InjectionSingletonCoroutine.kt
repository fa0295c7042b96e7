package app.datasource

import app.net.params.RetrofitInstanceJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class InjectionSingletonCoroutine() {
    /**
     * Runs in GlobalScope on IO, so cancelling the caller leaves the call running.
     */
    suspend fun run() = GlobalScope.async(Dispatchers.IO) { RetrofitInstanceJob(null).call() }.await()
}
