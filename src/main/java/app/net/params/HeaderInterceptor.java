package app.net.params;

import e0.v.c.j;

import i0.c1;
import i0.e0_2;
import i0.e1;
import i0.g0_2;
import i0.k0_2;
import i0.l0_2;
import i0.y0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replaces every request's headers with the fixed set given at construction. URL, method, body and
 * the request map are copied.
 */
public final class HeaderInterceptor implements l0_2 {
    public final g0_2 headers;

    public HeaderInterceptor(g0_2 headers) {
        j.e(headers, "headers");
        this.headers = headers;
    }

    @Override
    public e1 a(i0.m1.h.h chain) {
        j.e(chain, "chain");
        y0 request = chain.f;
        j.f(request, "request");
        new LinkedHashMap();
        k0_2 url = request.b;
        String method = request.c;
        c1 body = request.e_2;
        Map linkedHashMap = request.f.isEmpty() ? new LinkedHashMap() : e0.p.h.V(request.f);
        e0_2 requestHeaders = request.d.e();
        // The request's own headers are replaced by the fixed set.
        g0_2 headers = this.headers;
        j.f(headers, "headers");
        e0_2 newBuilder = headers.e();
        if (url != null) {
            g0_2 builtHeaders = newBuilder.c();
            byte[] emptyBytes = i0.m1.c.a_3;
            j.f(linkedHashMap, "$this$toImmutableMap");
            return chain.b(new y0(url, method, builtHeaders, body, linkedHashMap.isEmpty() ? e0.p.l.a : Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap))));
        }
        // A request without a URL fails here with IllegalStateException.
        throw new IllegalStateException("url == null".toString());
    }
}
