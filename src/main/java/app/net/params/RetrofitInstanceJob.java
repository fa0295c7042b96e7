/*
 * Coroutine body that returns the process-wide Retrofit instance kept in HttpClientKt.retrofit and
 * builds it on first use. The build is double-checked under the Retrofit class lock. It takes HTTP
 * from HttpClientKt.createClient and JSON conversion from AdStateStore's Gson. Its base URL comes
 * from FirebaseRepository, is normalized to end with a slash and is cached in ApiUrlsKt.basePath.
 */
package app.net.params;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import app.network.ApiUrlsKt;
import app.remote.firebase.FirebaseRepository;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import retrofit2.Retrofit;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.net.okhttp.Retrofit$instanceAsync$1", f = "Retrofit.kt", l = {}, m = "invokeSuspend")
public final class RetrofitInstanceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public RetrofitInstanceJob(Continuation<? super RetrofitInstanceJob> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RetrofitInstanceJob((Continuation) completion);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation completion = (Continuation) continuation;
        // Runs the body at once on a new instance with Unit as the result, so it completes without
        // suspending.
        return new RetrofitInstanceJob(completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String concat;
        CoroutineUtils.throwOnFailure(result);
        // The unlocked read skips locking once an instance exists; the locked re-check keeps two
        // concurrent callers from both building one.
        if (HttpClientKt.retrofit == null) {
            synchronized (Retrofit.class) {
                if (HttpClientKt.retrofit == null) {
                    Retrofit.Builder httpClient = new Retrofit.Builder();
                    httpClient.client(HttpClientKt.createClient());
                    com.google.gson.Gson gson = AdStateStore.INSTANCE.getGson();
                    // A null Gson throws NullPointerException with the message gson == null before
                    // any Retrofit is stored.
                    Objects.requireNonNull(gson, "gson == null");
                    retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
                    httpClient.addConverterFactory(converterFactory);
                    String base = FirebaseRepository.getInstance().getBaseUrl();
                    String current = ApiUrlsKt.basePath;
                    // Reuse the cached base path unless the base URL changed; it always ends with "/".
                    if (current == null || !StringsKt.startsWith(current, base, false)) {
                        StringBuilder sb = new StringBuilder(base);
                        if (!StringsKt.endsWith(sb, "/", false)) {
                            sb.append("/");
                        }
                        concat = sb.toString();
                        ApiUrlsKt.basePath = concat;
                        e0.v.c.j.c(concat);
                    } else {
                        concat = ApiUrlsKt.basePath;
                        e0.v.c.j.c(concat);
                    }
                    // Retrofit rejects a base URL that does not end in a slash, which is why the
                    // path is normalized above.
                    httpClient.baseUrl(concat);
                    // Stored while the lock is still held, so callers that wait on the lock find
                    // it set.
                    HttpClientKt.retrofit = httpClient.build();
                }
            }
        }
        // Read after the block, so callers that skipped the lock get the stored instance.
        Retrofit retrofit = HttpClientKt.retrofit;
        e0.v.c.j.c(retrofit);
        return retrofit;
    }
}
