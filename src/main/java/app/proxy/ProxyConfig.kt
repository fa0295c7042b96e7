package app.proxy

import android.content.Context
import app.vpn.service.log.TrafficLog
import com.miderex.core.model.Proxy

/**
 * Carries the context, traffic log and proxy for the protector and lifecycle roles.
 */
class ProxyConfig(
    val context: Context,
    val processPool: TrafficLog,
    val proxy: Proxy
) : ProtectorBase, ProxyLifecycle
