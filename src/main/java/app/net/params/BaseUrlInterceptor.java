/*
 * Sends requests meant for the host of the URL given at construction to the base URL currently
 * held by the remote config, keeping the rest of each request. The configured URL is normalized to
 * end with "/" and cached in ApiUrlsKt.normalizedBaseUrl, the same cache HttpClientKt.createClient
 * fills. Scheme, host and port come from that URL, and the old base path at the front of the
 * request path is swapped for the new one. Requests to any other host pass through untouched.
 */
package app.net.params;

import android.net.Uri;
import android.text.TextUtils;

import app.remote.firebase.FirebaseRepository;
import app.network.ApiUrlsKt;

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
import kotlin.text.StringsKt;

public final class BaseUrlInterceptor implements Interceptor {
    public final String url;
    public final Uri baseUri;

    public BaseUrlInterceptor(String str) {
        j.e(str, "url");
        this.url = str;
        // Parsed once; only its host, to pick requests, and its encoded path, to strip the old
        // prefix, are used later.
        this.baseUri = Uri.parse(str);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        j.e(chain, "chain");
        Request request = chain.request();
        if (!j.a(request.url().host(), this.baseUri.getHost())) {
            return chain.proceed(request);
        }
        FirebaseRepository noInstance = FirebaseRepository.INSTANCE;
        String configUrl = FirebaseRepository.getConfig().getBaseUrl();
        String cachedUrl = ApiUrlsKt.normalizedBaseUrl;
        String newBaseUrl;
        // Reuse the cached base URL while it still starts with the configured one.
        if (cachedUrl != null && StringsKt.startsWith(cachedUrl, configUrl, false)) {
            newBaseUrl = ApiUrlsKt.normalizedBaseUrl;
            j.c(newBaseUrl);
        } else {
            StringBuilder urlBuilder = new StringBuilder(configUrl);
            if (!StringsKt.endsWith(urlBuilder, "/", false)) {
                urlBuilder.append("/");
            }
            newBaseUrl = urlBuilder.toString();
            ApiUrlsKt.normalizedBaseUrl = newBaseUrl;
            j.c(newBaseUrl);
        }
        Uri parse = Uri.parse(newBaseUrl);
        HttpUrl.Builder f = request.url().newBuilder();
        String scheme = parse.getScheme();
        if (scheme == null) {
            scheme = request.url().scheme();
        }
        j.d(scheme, "newBaseUrl.scheme ?: request.url.scheme");
        f.scheme(scheme);
        String host = parse.getHost();
        if (host == null) {
            host = request.url().host();
        }
        j.d(host, "newBaseUrl.host ?: request.url.host");
        f.host(host);
        // An explicit port in the new URL wins; otherwise the scheme's default is used, e.g. 443
        // for https, so the original request's port never carries over.
        f.port(parse.getPort() != -1 ? parse.getPort() : HttpUrl.defaultPort(scheme));
        String encodedPath = parse.getEncodedPath();
        String requestPath = request.url().encodedPath();
        String basePath;
        // A root path "/" counts as no prefix, so nothing is stripped from the request path.
        if (j.a(this.baseUri.getEncodedPath(), "/") || (basePath = this.baseUri.getEncodedPath()) == null) {
            basePath = "";
        }
        // Replace the original base path with the new one.
        String str2 = null;
        if (encodedPath != null) {
            // With base path "/old/", request path "/old/users" and new path "/v2/", the result is
            // "/v2/users". When the prefix does not match, the whole request path is appended:
            // "/v2/" plus "/users" gives "/v2//users", and the next step collapses that to
            // "/v2/users".
            String joinedPath = j.j(encodedPath, requestPath.startsWith(basePath) ? requestPath.substring(basePath.length()) : requestPath);
            if (joinedPath != null) {
                str2 = StringsKt.replace(joinedPath, "//", "/", false);
            }
        }
        // An empty joined path leaves the request's original path in place.
        if (!TextUtils.isEmpty(str2)) {
            j.c(str2);
            f.encodedPath(str2);
        }
        j.f(request, "request");
        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder requestHeaders = request.headers().newBuilder();
        HttpUrl newUrl = f.build();
        j.f(newUrl, "url");
        Headers headers = requestHeaders.build();
        // The rebuilt request keeps the original method, body and headers; only the URL changes.
        return chain.proceed(request.newBuilder().url(newUrl).headers(headers).build());
    }
}
