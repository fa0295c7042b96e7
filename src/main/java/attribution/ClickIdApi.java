/*
 * Retrofit suspend call: a GET on the full URL passed as path, with gaid and tag as query
 * parameters, resuming with a ClickIdInfo.
 */
package attribution;

import com.miderex.attribution.ClickIdInfo;

import kotlin.coroutines.Continuation;

public interface ClickIdApi {
    @retrofit2.http.GET
    Object fetchClickId(@retrofit2.http.Url String path, @retrofit2.http.Query("gaid") String gaid, @retrofit2.http.Query("tag") String tag, Continuation<? super ClickIdInfo> continuation);

}
