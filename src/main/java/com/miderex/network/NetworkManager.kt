/*
 * Runs network setup once: init stores the config and context in shared globals, and getRetrofit
 * returns NetworkInitializer's Retrofit, failing if init never ran.
 */
package com.miderex.network

import android.content.Context
import androidx.annotation.Keep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network3.NetworkGlobals as OkNetworkProvider
import netkit.internal.core.client.NetworkInitializer
import retrofit2.Retrofit
import java.util.concurrent.atomic.AtomicBoolean

@Keep
object NetworkManager {
    private val initLock = AtomicBoolean(false)

    fun init(context: Context, config: OkNetworkConfig) {
        // Only the first caller gets past this; later calls, even with another config, change
        // nothing.
        if (initLock.compareAndSet(false, true)) {
            OkNetworkProvider.config = config
            OkNetworkProvider.appContext = context
            // Builds the Retrofit instance in the background so later calls find it ready
            GlobalScope.launch(Dispatchers.IO) {
                getRetrofit()
            }
        }
    }

    suspend fun getRetrofit(): Retrofit {
        // Throws IllegalStateException until init has set the flag.
        check(initLock.get()) { "You must call NetworkManager.init() first!" }
        return NetworkInitializer.retrofit
    }
}
