package app.network.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import app.network3.NetworkGlobals;
import app.util.StringBuilderUtils;

import e0.v.c.j;

import i0.c1;
import i0.e0_2;
import i0.e1;
import i0.g0_2;
import i0.i0_2;
import i0.k0_2;
import i0.l0_2;
import i0.m1.h.h;
import i0.y0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests aimed at the base URL given at construction are sent to the config's current base URL
 * instead, and the old base path is replaced by the new one.
 */
public final class BaseUrlInterceptor implements l0_2 {
    public final Uri baseUrl;

    public BaseUrlInterceptor(String url) {
        j.e(url, "url");
        this.baseUrl = Uri.parse(url);
    }

    @Override
    public e1 a(h chain) {
        j.e(chain, "chain");
        y0 request = chain.f;
        String requestHost = request.b.g;
        Uri uri = this.baseUrl;
        j.d(uri, "oldBaseUrl");
        // Only requests whose host equals the old base host are rewritten; every other request
        // passes through unchanged.
        if (!j.a(requestHost, uri.getHost())) {
            return chain.b(request);
        }
        NetworkGlobals networkGlobals = NetworkGlobals.INSTANCE;
        Uri newBaseUrl = Uri.parse(NetworkGlobals.getConfig().getBaseUrl());
        i0_2 urlBuilder = request.b.f();
        j.d(newBaseUrl, "newBaseUrl");
        // A new base URL without a scheme or host keeps the request's own scheme or host.
        String scheme = newBaseUrl.getScheme();
        if (scheme == null) {
            scheme = request.b.d;
        }
        j.d(scheme, "newBaseUrl.scheme ?: request.url.scheme");
        urlBuilder.i(scheme);
        String host = newBaseUrl.getHost();
        if (host == null) {
            host = request.b.g;
        }
        j.d(host, "newBaseUrl.host ?: request.url.host");
        urlBuilder.f(host);
        String encodedPath = newBaseUrl.getEncodedPath();
        String requestPath = request.b.b();
        Uri oldBaseUrl = this.baseUrl;
        j.d(oldBaseUrl, "oldBaseUrl");
        String oldPath;
        // A root old path "/" counts as empty, so that stripping it cannot remove every slash from
        // the request path.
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
                && (joinedPath = StringBuilderUtils.create(encodedPath).append(e0.a0.h.y(requestPath, oldPath, "", false, 4)).toString()) != null) {
            // This collapses the double slash left when the new path ends with "/" and the request
            // path starts with one. For example, "/api/" + "/v1/x" gives "/api//v1/x", which
            // becomes "/api/v1/x".
            newPath = e0.a0.h.y(joinedPath, "//", "/", false, 4);
        } else {
            newPath = null;
        }
        // If the joined path is empty, the request keeps its original path.
        if (!TextUtils.isEmpty(newPath)) {
            j.c(newPath);
            urlBuilder.d(newPath);
        }
        j.f(request, "request");
        // The request is rebuilt with the new URL. Method, body and headers are kept, and the tags
        // are copied into an unmodifiable map.
        new LinkedHashMap<>();
        String method = request.c;
        c1 body = request.e_2;
        Map linkedHashMap = request.f.isEmpty() ? new LinkedHashMap<>() : e0.p.h.V(request.f);
        e0_2 headersBuilder = request.d.e();
        k0_2 url = urlBuilder.b();
        j.f(url, "url");
        g0_2 headers = headersBuilder.c();
        byte[] emptyBytes = i0.m1.c.a_3;
        j.f(linkedHashMap, "$this$toImmutableMap");
        if (linkedHashMap.isEmpty()) {
            linkedHashMap = e0.p.l.a;
        } else {
            linkedHashMap = Collections.unmodifiableMap(new LinkedHashMap<>(linkedHashMap));
            j.b(linkedHashMap, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        return chain.b(new y0(url, method, headers, body, linkedHashMap));
    }
}
