/*
 * Supplies the network layer's common parameters: the install channel wrapped from the preferences
 * data-store flow, and the UUID flow unchanged.
 */
package com.miderex.attribution

import com.miderex.network.ParamFetcher

import kotlinx.coroutines.flow.Flow

import attribution.ChannelFlow
import attribution.PreferencesKeys

class ParamFetcherImpl : ParamFetcher {
    override fun getInstallChannel(): Flow<String> {
        return ChannelFlow(PreferencesKeys.dataStoreFlow)
    }

    override fun getUUid(): Flow<String> {
        return PreferencesKeys.uuidFlow
    }
}
