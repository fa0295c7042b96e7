/*
 * Builds and keeps the single OkHttpClient used for app requests, and exposes a Retrofit fetch of
 * a parameters URL. The client resolves names through WhitelistDns. Its application interceptors
 * run in the order they are added: base URL rewrite, encoded parameters, fixed headers,
 * AesDecryptInterceptor and, when the stub.server property is set, the stub redirect. Logging runs
 * at the network level with its level set to NONE. The built client is stored in the static field
 * client and returned on later calls.
 */
package app.net.params;

import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import app.network.ApiUrlsKt;

import e0.v.c.j;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import javax.net.ssl.SSLSocketFactory;

import retrofit2.Response;
import retrofit2.Retrofit;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public abstract class HttpClientKt {
    public static final HttpClientKt INSTANCE = null;
    public static OkHttpClient client;
    public static Retrofit retrofit;

    /**
     * The service is created by ApiServiceProvider on first access through the Lazy, not when the
     * class loads.
     */
    public static final Lazy paramsService = CoroutineUtils.lazy(ApiServiceProvider.INSTANCE);

    public static final Object fetchParams(String str, Continuation<? super Response<ResponseBody>> continuation) {
        return ((ParamsService) paramsService.getValue()).fetch(str, continuation);
    }

    /**
     * The setting stub.server (e.g. http://127.0.0.1:8080, for tests and local runs) sends the
     * requests of every host, the fixed ones too, to that server, paths kept; X-Stub-Host tells it
     * the host meant (the app decrypts only the API host's answers). Without it nothing changes.
     */
    public static void toStubServer(OkHttpClient.Builder builder) {
        String stubServer = System.getProperty("stub.server");
        if (stubServer != null) {
            okhttp3.HttpUrl stub = okhttp3.HttpUrl.get(stubServer);
            // Added after the other application interceptors, it sees the URL after
            // BaseUrlInterceptor has rewritten it, so X-Stub-Host carries the rewritten host.
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("X-Stub-Host", chain.request().url().host())
                    .url(chain.request().url().newBuilder().scheme(stub.scheme()).host(stub.host()).port(stub.port()).build()).build()));
        }
    }

    /**
     * A first call builds the client and stores it in client; later calls return that same
     * instance.
     */
    public static final OkHttpClient createClient() {
        OkHttpClient existingClient = client;
        if (existingClient != null) {
            j.c(existingClient);
            return existingClient;
        }
        ParamsInterceptor paramsInterceptor = new ParamsInterceptor();
        AppLog noOpLogger = new AppLog();
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(noOpLogger);
        Headers headers = Headers.of("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.87 Safari/537.36");
        j.d(Boolean.FALSE, "isDebugging");
        // With level NONE the logging interceptor records nothing; AppLog is its logger.
        okhttp3.logging.HttpLoggingInterceptor.Level level = okhttp3.logging.HttpLoggingInterceptor.Level.NONE;
        j.f(level, "<set-?>");
        loggingInterceptor.setLevel(level);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        WhitelistDns whitelistDns = new WhitelistDns();
        j.f(whitelistDns, "dns");
        builder.dns(whitelistDns);
        FirebaseRepository noInstance = FirebaseRepository.INSTANCE;
        String configUrl = FirebaseRepository.getConfig().getBaseUrl();
        String cachedUrl = ApiUrlsKt.normalizedBaseUrl;
        String str;
        // Reuse the cached base URL while it still starts with the configured one.
        if (cachedUrl != null && StringsKt.startsWith(cachedUrl, configUrl, false)) {
            str = ApiUrlsKt.normalizedBaseUrl;
            j.c(str);
        } else {
            StringBuilder urlBuilder = new StringBuilder(configUrl);
            if (!StringsKt.endsWith(urlBuilder, "/", false)) {
                urlBuilder.append("/");
            }
            str = urlBuilder.toString();
            ApiUrlsKt.normalizedBaseUrl = str;
            j.c(str);
        }
        // This URL fixes which host BaseUrlInterceptor rewrites. That interceptor reads the config
        // again on each request, so the target can change while the matched host stays the one
        // computed here.
        builder.addInterceptor(new BaseUrlInterceptor(str));
        // Running after the base URL rewrite, ParamsInterceptor checks hosts on the rewritten URL.
        builder.addInterceptor(paramsInterceptor);
        builder.addInterceptor(new HeaderInterceptor(headers));
        builder.addInterceptor(new AesDecryptInterceptor());
        toStubServer(builder);
        j.f(loggingInterceptor, "interceptor");
        builder.addNetworkInterceptor(loggingInterceptor);
        // The shared ProtectedSocketFactory is created once under the class lock when absent, so
        // concurrent first callers end up with one instance.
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
        // OkHttp's socketFactory() rejects SSL socket factories. The check mirrors that rule and
        // throws IllegalArgumentException instead of installing one.
        if (!((Object) socketFactory instanceof SSLSocketFactory)) {
            builder.socketFactory(socketFactory);
            OkHttpClient newClient = builder.build();
            client = newClient;
            j.c(newClient);
            return newClient;
        }
        throw new IllegalArgumentException("socketFactory instanceof SSLSocketFactory".toString());
    }
}
