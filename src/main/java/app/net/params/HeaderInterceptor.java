/*
 * Sends every request with the fixed header set given at construction in place of the request's
 * own headers, keeping URL, method and body. HttpClientKt.createClient installs it with a single
 * User-Agent header.
 */
package app.net.params;

import e0.v.c.j;

import okhttp3.RequestBody;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class HeaderInterceptor implements Interceptor {
    public final Headers headers;

    public HeaderInterceptor(Headers headers) {
        j.e(headers, "headers");
        this.headers = headers;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        j.e(chain, "chain");
        Request request = chain.request();
        j.f(request, "request");
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder requestHeaders = request.headers().newBuilder();
        // The request's own headers are replaced by the fixed set.
        Headers headers = this.headers;
        j.f(headers, "headers");
        Headers.Builder newBuilder = headers.newBuilder();
        if (url != null) {
            Headers builtHeaders = newBuilder.build();
            // headers(...) replaces the whole set, so any header the caller put on the request is
            // dropped and only those passed to the constructor remain.
            return chain.proceed(request.newBuilder().url(url).headers(builtHeaders).build());
        }
        throw new IllegalStateException("url == null".toString());
    }
}
