/*
 * Retrofit call in suspend form to a fixed absolute URL; it sends the bid id and gaid as query
 * parameters and gives back no body (Unit).
 */
package app.server.api;


import retrofit2.http.GET;
import retrofit2.http.Query;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PostBackApi {
    @GET("http://pb.mobshark.net/api/tracker/tracking/post_back")
    Object reportPostBack(@Query("bidid") String bidId,@Query("gaid") String gaid , Continuation<? super Unit> continuation);
}
