/*
 * Retrofit interface with one suspending GET whose full URL is given per call through @Url,
 * returning the raw response body.
 */
package app.net.params;

import okhttp3.ResponseBody;

import retrofit2.Response;
import kotlin.coroutines.Continuation;

public interface ParamsService {
    @retrofit2.http.GET
    Object fetch(@retrofit2.http.Url String str, Continuation<? super Response<ResponseBody>> continuation);
}
