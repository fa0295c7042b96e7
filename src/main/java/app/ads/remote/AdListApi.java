/*
 * Declares one Retrofit suspend call: a GET to an absolute URL returning the ad list for a uid
 * query value.
 */
package app.ads.remote;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;


import retrofit2.http.GET;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;

public interface AdListApi {

    @GET("https://ads-api.example/v2/ad/list")
    Object fetchAdList(@Query("uid") Integer uid, Continuation<? super HarbourAdEntity> continuation);
}
