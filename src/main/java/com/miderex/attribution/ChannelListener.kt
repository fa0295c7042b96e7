package com.miderex.attribution

import android.os.Bundle

/**
 * Receives the install attribution: onGetChannel with the channel bundle (type, channel,
 * sub_channel, gaid, click_id, leftover_time), onGetKochava with the Kochava network/campaign.
 */
interface ChannelListener {
    fun onGetChannel(bundle: Bundle)

    fun onGetKochava(bundle: Bundle)
}
