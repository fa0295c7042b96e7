/*
 * Retrofit GET in suspend form that returns a Response wrapping UpgradeInfo; because the path
 * starts with a slash, it resolves against the root of the base URL's host.
 */
package app.server.api;

import com.miderex.lightsail.home.model.UpgradeInfo;


import retrofit2.Response;
import retrofit2.http.GET;
import kotlin.coroutines.Continuation;

public interface UpgradeApi {
    @GET("/package/update")
    Object fetchUpgradeInfo(Continuation<? super Response<UpgradeInfo>> continuation);
}
