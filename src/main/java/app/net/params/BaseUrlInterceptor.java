package app.net.params;

import android.net.Uri;
import android.text.TextUtils;

import app.remote.firebase.FirebaseRepository;
import app.network.ApiUrlsKt;

import e0.v.c.j;

import i0.c1;
import i0.e0_2;
import i0.e1;
import i0.g0_2;
import i0.i0_2;
import i0.k0_2;
import i0.l0_2;
import i0.y0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Moves requests aimed at the host of the given url onto the currently configured base URL and
 * keeps the rest of the path.
 */
public final class BaseUrlInterceptor implements l0_2 {
    public final String url;
    public final Uri baseUri;

    public BaseUrlInterceptor(String str) {
        j.e(str, "url");
        this.url = str;
        // The host of this URI decides which requests are rewritten. Its path is what gets cut
        // from each request path.
        this.baseUri = Uri.parse(str);
    }

    @Override
    public e1 a(i0.m1.h.h chain) {
        j.e(chain, "chain");
        y0 request = chain.f;
        // Requests to any other host pass through unchanged.
        if (!j.a(request.b.g, this.baseUri.getHost())) {
            return chain.b(request);
        }
        FirebaseRepository noInstance = FirebaseRepository.INSTANCE;
        String configUrl = FirebaseRepository.getConfig().getBaseUrl();
        String cachedUrl = ApiUrlsKt.normalizedBaseUrl;
        String newBaseUrl;
        // Reuse the cached base URL while it still starts with the configured one.
        if (cachedUrl != null && e0.a0.h.F(cachedUrl, configUrl, false, 2)) {
            newBaseUrl = ApiUrlsKt.normalizedBaseUrl;
            j.c(newBaseUrl);
        } else {
            StringBuilder urlBuilder = new StringBuilder(configUrl);
            if (!e0.a0.h.d(urlBuilder, "/", false, 2)) {
                urlBuilder.append("/");
            }
            newBaseUrl = urlBuilder.toString();
            ApiUrlsKt.normalizedBaseUrl = newBaseUrl;
            j.c(newBaseUrl);
        }
        Uri parse = Uri.parse(newBaseUrl);
        i0_2 f = request.b.f();
        String scheme = parse.getScheme();
        // Scheme and host fall back to the request's own when the configured URL lacks them.
        if (scheme == null) {
            scheme = request.b.d;
        }
        j.d(scheme, "newBaseUrl.scheme ?: request.url.scheme");
        f.i(scheme);
        String host = parse.getHost();
        if (host == null) {
            host = request.b.g;
        }
        j.d(host, "newBaseUrl.host ?: request.url.host");
        f.f(host);
        String encodedPath = parse.getEncodedPath();
        String requestPath = request.b.b();
        String basePath;
        // A base path of "/" counts as empty, so nothing is stripped from the request path.
        if (j.a(this.baseUri.getEncodedPath(), "/") || (basePath = this.baseUri.getEncodedPath()) == null) {
            basePath = "";
        }
        // Replace the original base path with the new one.
        String str2 = null;
        if (encodedPath != null) {
            String joinedPath = j.j(encodedPath, e0.a0.h.y(requestPath, basePath, "", false, 4));
            if (joinedPath != null) {
                // Collapsing "//" covers a new path ending in "/" joined to a remainder starting
                // with "/". For example, base "/v1", new "/v2/" and request "/v1/list" give
                // "/v2/list".
                str2 = e0.a0.h.y(joinedPath, "//", "/", false, 4);
            }
        }
        // When no path results, the request keeps its original path.
        if (!TextUtils.isEmpty(str2)) {
            j.c(str2);
            f.d(str2);
        }
        j.f(request, "request");
        new LinkedHashMap();
        String method = request.c;
        c1 body = request.e_2;
        // Method, body, headers and the request map are carried over, so only the URL changes.
        Map linkedHashMap = request.f.isEmpty() ? new LinkedHashMap() : e0.p.h.V(request.f);
        e0_2 requestHeaders = request.d.e();
        k0_2 newUrl = f.b();
        j.f(newUrl, "url");
        g0_2 headers = requestHeaders.c();
        byte[] emptyBytes = i0.m1.c.a_3;
        j.f(linkedHashMap, "$this$toImmutableMap");
        return chain.b(new y0(newUrl, method, headers, body, linkedHashMap.isEmpty() ? e0.p.l.a : Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap))));
    }
}
