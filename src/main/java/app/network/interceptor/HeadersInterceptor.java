package app.network.interceptor;

import e0.v.c.j;

import i0.c1;
import i0.e0_2;
import i0.e1;
import i0.g0_2;
import i0.k0_2;
import i0.l0_2;
import i0.m1.h.h;
import i0.y0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All request headers are replaced by the fixed set given at construction. The request's own
 * headers are never merged in.
 */
public final class HeadersInterceptor implements l0_2 {
    public final g0_2 headers;

    public HeadersInterceptor(g0_2 headers) {
        j.e(headers, "headers");
        this.headers = headers;
    }

    @Override
    public e1 a(h chain) {
        j.e(chain, "chain");
        y0 request = chain.f;
        j.f(request, "request");
        new LinkedHashMap<>();
        k0_2 url = request.b;
        String method = request.c;
        c1 body = request.e_2;
        Map linkedHashMap = request.f.isEmpty() ? new LinkedHashMap<>() : e0.p.h.V(request.f);
        request.d.e();
        final g0_2 fixedHeaders = this.headers;
        j.f(fixedHeaders, "headers");
        e0_2 headersBuilder = fixedHeaders.e();
        if (url != null) {
            g0_2 builtHeaders = headersBuilder.c();
            byte[] emptyBytes = i0.m1.c.a_3;
            j.f(linkedHashMap, "$this$toImmutableMap");
            if (linkedHashMap.isEmpty()) {
                linkedHashMap = e0.p.l.a;
            } else {
                linkedHashMap = Collections.unmodifiableMap(new LinkedHashMap<>(linkedHashMap));
                j.b(linkedHashMap, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            return chain.b(new y0(url, method, builtHeaders, body, linkedHashMap));
        }
        // A request without a URL fails here and is not sent.
        throw new IllegalStateException("url == null".toString());
    }
}
