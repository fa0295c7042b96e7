/*
 * Replaces the headers of every request with a fixed set given at construction, and keeps the
 * request's URL, method and body.
 */
package app.network.interceptor;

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

public final class HeadersInterceptor implements Interceptor {
    public final Headers headers;

    public HeadersInterceptor(Headers headers) {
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
        request.headers().newBuilder();
        // None of the incoming request's headers are carried over: the outgoing request holds only
        // these fixed headers.
        final Headers fixedHeaders = this.headers;
        j.f(fixedHeaders, "headers");
        Headers.Builder headersBuilder = fixedHeaders.newBuilder();
        // If the URL were null, the method would throw IllegalStateException instead of
        // proceeding.
        if (url != null) {
            Headers builtHeaders = headersBuilder.build();
            return chain.proceed(request.newBuilder().url(url).headers(builtHeaders).build());
        }
        throw new IllegalStateException("url == null".toString());
    }
}
