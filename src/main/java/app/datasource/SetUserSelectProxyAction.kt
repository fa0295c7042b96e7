package app.datasource

import androidx.datastore.preferences.core.edit
import com.miderex.core.model.Proxy
import app.ads.asBlock

suspend fun PreferencesKeys.setUserSelectProxy(proxy: Proxy) {
    // The proxy is passed whole to the edit block, which decides how it is stored.
    dataStoreHolder.value.edit(SetUserSelectProxyBlock(proxy, null).asBlock())
}
