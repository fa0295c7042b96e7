/*
 * Stores the user's chosen Proxy via one DataStore edit, and exposes the same write as a suspend
 * function value taking a CoroutineScope.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import com.miderex.core.model.Proxy
import app.ads.asBlock
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun PreferencesKeys.setUserSelectProxy(proxy: Proxy) {
    dataStoreHolder.value.edit(SetUserSelectProxyBlock(proxy, null).asBlock())
}

/** The launchable form of setUserSelectProxy for Java callers (ProxyStartRoutine). */
class SetUserSelectProxyAction(private val proxy: Proxy, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; invoking simply awaits setUserSelectProxy.
     */
    override suspend fun invoke(scope: CoroutineScope) = PreferencesKeys.setUserSelectProxy(proxy)
}
