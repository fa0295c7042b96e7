package app.net.params;

import com.example.app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import app.network.ApiUrlsKt;

import e0.v.c.j;

import i0.g0_2;
import i0.i1;
import i0.s0;
import i0.u0;

import javax.net.ssl.SSLSocketFactory;

import l0.m1;
import l0.p1;

public abstract class HttpClientKt {
    public static final HttpClientKt INSTANCE = null;
    public static u0 client;
    public static p1 retrofit;

    /**
     * Created on first use, when fetchParams is first called.
     */
    public static final e0.e paramsService = CoroutineUtils.lazy(ApiServiceProvider.INSTANCE);

    public static final Object fetchParams(String str, e0.s.g<? super m1<i1>> continuation) {
        return ((ParamsService) paramsService.getValue()).fetch(str, continuation);
    }

    /**
     * Later calls return the stored client, so the interceptors and base URL are fixed when it is
     * first built.
     */
    public static final u0 createClient() {
        u0 existingClient = client;
        if (existingClient != null) {
            j.c(existingClient);
            return existingClient;
        }
        ParamsInterceptor paramsInterceptor = new ParamsInterceptor();
        NoOpLogger noOpLogger = new NoOpLogger();
        i0.n1.c loggingInterceptor = new i0.n1.c(noOpLogger);
        // HeaderInterceptor swaps each request's headers for this set, so this User-Agent is the
        // only header it sets.
        g0_2 headers = g0_2.a.c("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.87 Safari/537.36");
        j.d(Boolean.FALSE, "isDebugging");
        i0.n1.a level = i0.n1.a.NONE;
        j.f(level, "<set-?>");
        loggingInterceptor.b = level;
        s0 builder = new s0();
        // Every lookup goes through WhitelistDns, which records resolved addresses in hostCache.
        WhitelistDns whitelistDns = new WhitelistDns();
        j.f(whitelistDns, "dns");
        j.a(whitelistDns, builder.k);
        builder.k = whitelistDns;
        FirebaseRepository noInstance = FirebaseRepository.INSTANCE;
        String configUrl = FirebaseRepository.getConfig().getBaseUrl();
        String cachedUrl = ApiUrlsKt.normalizedBaseUrl;
        String str;
        // Reuse the cached base URL while it still starts with the configured one.
        if (cachedUrl != null && e0.a0.h.F(cachedUrl, configUrl, false, 2)) {
            str = ApiUrlsKt.normalizedBaseUrl;
            j.c(str);
        } else {
            StringBuilder urlBuilder = new StringBuilder(configUrl);
            if (!e0.a0.h.d(urlBuilder, "/", false, 2)) {
                urlBuilder.append("/");
            }
            str = urlBuilder.toString();
            ApiUrlsKt.normalizedBaseUrl = str;
            j.c(str);
        }
        // The base URL rewrite is registered before the parameter interceptor, so the host
        // ParamsInterceptor checks is the rewritten one.
        builder.a(new BaseUrlInterceptor(str));
        builder.a(paramsInterceptor);
        builder.a(new HeaderInterceptor(headers));
        builder.a(new AesDecryptInterceptor());
        j.f(loggingInterceptor, "interceptor");
        builder.d_2.add(loggingInterceptor);
        // Double-checked lock, so only one shared socket factory is ever created.
        if (ProtectedSocketFactory.instance == null) {
            synchronized (ProtectedSocketFactory.class) {
                if (ProtectedSocketFactory.instance == null) {
                    ProtectedSocketFactory.instance = new ProtectedSocketFactory(null);
                }
            }
        }
        ProtectedSocketFactory socketFactory = ProtectedSocketFactory.instance;
        j.c(socketFactory);
        j.f(socketFactory, "socketFactory");
        // An SSLSocketFactory is rejected with IllegalArgumentException, and then no client is
        // stored.
        if (!((Object) socketFactory instanceof SSLSocketFactory)) {
            j.a(socketFactory, builder.m);
            builder.m = socketFactory;
            u0 newClient = new u0(builder);
            client = newClient;
            j.c(newClient);
            return newClient;
        }
        throw new IllegalArgumentException("socketFactory instanceof SSLSocketFactory".toString());
    }
}
