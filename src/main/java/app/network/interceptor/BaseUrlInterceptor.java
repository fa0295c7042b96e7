/*
 * Sends requests meant for one fixed base URL to the base URL currently held in the network
 * config, and passes requests to any other host through unchanged. The old base is parsed once at
 * construction, but the new one is read from NetworkGlobals on every call, so later config changes
 * take effect. Scheme, host and port come from the new base, falling back to the request's own.
 * The path becomes the new base path plus the request path with the old base path removed.
 */
package app.network.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import app.network3.NetworkGlobals;
import app.util.StringBuilderUtils;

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
    /**
     * Its host picks which requests are rewritten, and its path is the prefix stripped from them.
     */
    public final Uri baseUrl;

    public BaseUrlInterceptor(String url) {
        j.e(url, "url");
        this.baseUrl = Uri.parse(url);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        j.e(chain, "chain");
        Request request = chain.request();
        String requestHost = request.url().host();
        Uri uri = this.baseUrl;
        j.d(uri, "oldBaseUrl");
        // Hosts must match exactly, so a subdomain or any other host is left untouched.
        if (!j.a(requestHost, uri.getHost())) {
            return chain.proceed(request);
        }
        NetworkGlobals networkGlobals = NetworkGlobals.INSTANCE;
        Uri newBaseUrl = Uri.parse(NetworkGlobals.getConfig().getBaseUrl());
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        j.d(newBaseUrl, "newBaseUrl");
        String scheme = newBaseUrl.getScheme();
        if (scheme == null) {
            scheme = request.url().scheme();
        }
        j.d(scheme, "newBaseUrl.scheme ?: request.url.scheme");
        urlBuilder.scheme(scheme);
        String host = newBaseUrl.getHost();
        if (host == null) {
            host = request.url().host();
        }
        j.d(host, "newBaseUrl.host ?: request.url.host");
        urlBuilder.host(host);
        int port = newBaseUrl.getPort();
        // A missing port (-1) becomes the scheme's default, for example 443 for https, so a port
        // from the old URL is never carried over.
        urlBuilder.port(port != -1 ? port : HttpUrl.defaultPort(scheme));
        String encodedPath = newBaseUrl.getEncodedPath();
        String requestPath = request.url().encodedPath();
        Uri oldBaseUrl = this.baseUrl;
        j.d(oldBaseUrl, "oldBaseUrl");
        String oldPath;
        // A root old path counts as empty and strips nothing: request /users with new base /v2/
        // joins to /v2//users, which the // collapse below turns into /v2/users.
        if (j.a(oldBaseUrl.getEncodedPath(), "/")) {
            oldPath = "";
        } else {
            Uri oldPathUrl = this.baseUrl;
            j.d(oldPathUrl, "oldBaseUrl");
            oldPath = oldPathUrl.getEncodedPath();
            if (oldPath == null) {
                oldPath = "";
            }
            j.d(oldPath, "oldBaseUrl.encodedPath\n \u2026                    ?: \"\"");
        }
        String joinedPath;
        String newPath;
        // new base path followed by the request path without the old base path
        if (encodedPath != null
                && (joinedPath = StringBuilderUtils.create(encodedPath).append(requestPath.startsWith(oldPath) ? requestPath.substring(oldPath.length()) : requestPath).toString()) != null) {
            // With old base /api/, new base /v2/ and request /api/users, the result is /v2/ +
            // users = /v2/users.
            newPath = StringsKt.replace(joinedPath, "//", "/", false);
        } else {
            newPath = null;
        }
        // A null or empty result keeps the request's original path.
        if (!TextUtils.isEmpty(newPath)) {
            j.c(newPath);
            urlBuilder.encodedPath(newPath);
        }
        j.f(request, "request");
        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder headersBuilder = request.headers().newBuilder();
        HttpUrl url = urlBuilder.build();
        j.f(url, "url");
        Headers headers = headersBuilder.build();
        return chain.proceed(request.newBuilder().url(url).headers(headers).build());
    }
}
