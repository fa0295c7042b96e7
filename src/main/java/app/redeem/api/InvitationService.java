/*
 * Retrofit suspend API that fetches invitation details from /promo/invite for the value m; the
 * Response wrapper lets the caller check the HTTP status and the body itself.
 */
package app.redeem.api;

import com.miderex.lightsail.slider.model.InvitationInfo;


import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;

public interface InvitationService {
    @GET("/promo/invite")
    Object fetchInvitation(@Query("m") String m, Continuation<? super Response<InvitationInfo>> continuation);
}
