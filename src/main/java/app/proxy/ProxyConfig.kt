/*
 * Bundles an Android context, a NativeLibLoader and a proxy model; with no class body, all
 * behaviour comes from the ProtectorBase and ProxyLifecycle defaults.
 */
package app.proxy

import android.content.Context
import app.guard.NativeLibLoader
import com.miderex.core.model.Proxy

class ProxyConfig(
    val context: Context,
    val processPool: NativeLibLoader,
    val proxy: Proxy
) : ProtectorBase, ProxyLifecycle
