/*
 * Builds a Retrofit instance on the IO dispatcher by running RetrofitInstanceJob's block inside
 * GlobalScope.async, and callers suspend until it finishes.
 */
package app.datasource

import app.ads.asBlock
import app.net.params.RetrofitInstanceJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import retrofit2.Retrofit
import kotlin.coroutines.Continuation

internal class InjectionSingletonCoroutine(completion: Continuation<*>?) {
    /**
     * Every call starts a new job, and await rethrows any failure from the block.
     */
    suspend fun run() = GlobalScope.async(Dispatchers.IO) { RetrofitInstanceJob(null).asBlock<CoroutineScope, Retrofit>()(this) }.await()

    /** This job as the block runBlocking takes. */
    fun asBlock(): suspend CoroutineScope.() -> Retrofit = { run() }
}
