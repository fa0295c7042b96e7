/*
 * Retrofit service with two suspending GET calls returning AllServers2: one queries a fixed
 * endpoint with the package name as parameter p, the other uses a per-call URL.
 */
package app.server.api2;

import com.miderex.lightsail.location.model.AllServers2;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ServerService {

    @GET("https://api.server-list.example/papp/pa/v3/dist")
    Object fetchDistribution(@Query("p") String packageName, Continuation<? super AllServers2> continuation);

    @GET
    Object fetchByUrl(@Url String url, Continuation<? super AllServers2> continuation);
}
