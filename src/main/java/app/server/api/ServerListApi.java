/*
 * Retrofit calls in suspend form that return the full Response around AllServers2, so callers can
 * check the status; one uses a fixed endpoint with the package as p, the other any URL passed in
 * each call.
 */
package app.server.api;

import com.miderex.lightsail.location.model.AllServers2;


import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import kotlin.coroutines.Continuation;

public interface ServerListApi {
    @GET("https://api.serverlist.example/papp/pa/v3/dist")
    Object fetchServers(@Query("p") String packageName, Continuation<? super Response<AllServers2>> continuation);


    @GET()
    Object fetchUrl(@Url String url, Continuation<? super Response<AllServers2>> continuation);


}
