/*
 * Retrofit call in suspend form: the full request URL comes in each call through @Url, the package
 * name is sent as query parameter p, and the result goes to the trailing Continuation.
 */
package app.server.api;

import com.miderex.lightsail.home.model.NotificationInfo;


import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import kotlin.coroutines.Continuation;

public interface NotificationApi {
    @GET()
    Object fetchNotifications(@Url String url, @Query("p") String packageName, Continuation<? super NotificationInfo> continuation);

}
