package com.miderex.attribution

import com.miderex.network.ParamFetcher

import kotlinx.coroutines.flow.Flow

import attribution.internal.impl.ChannelFlow
import attribution.internal.impl.ChannelProvider

/**
 * Supplies the install channel and uuid to the network layer.
 */
class ParamFetcherImpl : ParamFetcher {
    override fun getInstallChannel(): Flow<String> {
        // The install flow is wrapped in ChannelFlow, while the uuid flow is returned unwrapped.
        return ChannelFlow(ChannelProvider.installFlow)
    }

    override fun getUUid(): Flow<String> {
        return ChannelProvider.uuidFlow
    }
}
