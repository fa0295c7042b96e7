package app.vpn.api

import com.miderex.lightsail.home.model.UpgradeInfo

import d1.q1.c

interface UpgradeApi {

    /**
     * Takes no arguments; the response is read as UpgradeInfo.
     */
    @c("/package/update")
    suspend fun getUpgradeInfo(): UpgradeInfo

}
