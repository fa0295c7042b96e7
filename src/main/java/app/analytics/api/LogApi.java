package app.analytics.api;


import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LogApi {

  /**
   * Suspending call: Java callers must pass the continuation as the last argument.
   */
  @GET
  Object uploadLog(@Url String str, @Query("t") long j, @Query("block") String str2,
                   Continuation<? super Response<Unit>> gVar);
}
