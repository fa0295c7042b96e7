package app.feedback.api

import com.miderex.lightsail.slider.model.InvitationInfo
import d1.q1.g

/**
 * Fetches invitation info for the given "m" value from /promo/invite.
 */
interface InvitationApi {
    @d1.q1.c("/promo/invite")
    suspend fun fetchInvitation(@g("m") m: String): InvitationInfo
}
