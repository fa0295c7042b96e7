/*
 * Retrofit interface that fetches UpgradeInfo with a GET on the package update path.
 */
package app.vpn.api

import com.miderex.lightsail.home.model.UpgradeInfo

import retrofit2.http.GET

interface UpgradeApi {

    @GET("/package/update")
    suspend fun getUpgradeInfo(): UpgradeInfo

}
