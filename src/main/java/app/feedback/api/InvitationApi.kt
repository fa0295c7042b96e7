/*
 * Retrofit GET call that fetches invitation info for a given m value.
 */
package app.feedback.api

import com.miderex.lightsail.slider.model.InvitationInfo
import retrofit2.http.Query

interface InvitationApi {
    @retrofit2.http.GET("/promo/invite")
    suspend fun fetchInvitation(@Query("m") m: String): InvitationInfo
}
