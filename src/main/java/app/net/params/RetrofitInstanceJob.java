package app.net.params;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import app.network.ParamsServiceKt;
import app.remote.firebase.FirebaseRepository;

import f0.a.k0_2;

import java.util.Objects;

import l0.o1;
import l0.p1;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.net.okhttp.Retrofit$instanceAsync$1", f = "Retrofit.kt", l = {}, m = "invokeSuspend")
public final class RetrofitInstanceJob extends e0.s.q.a.h implements e0.v.b.p {
    public RetrofitInstanceJob(e0.s.g<? super RetrofitInstanceJob> completion) {
        super(2, (e0.s.g) completion);
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion) {
        return (e0.s.g<e0.o>) (e0.s.g) new RetrofitInstanceJob((e0.s.g) completion);
    }

    @Override
    public Object h(Object receiver, Object continuation) {
        k0_2 scope = (k0_2) receiver;
        e0.s.g completion = (e0.s.g) continuation;
        return new RetrofitInstanceJob(completion).l(e0.o.a);
    }

    @Override
    public final Object l(Object result) {
        String concat;
        CoroutineUtils.throwOnFailure(result);
        if (RetrofitHolder.retrofit == null) {
            // Double-checked locking on p1.class ensures only one thread builds the instance.
            synchronized (p1.class) {
                if (RetrofitHolder.retrofit == null) {
                    o1 httpClient = new o1();
                    httpClient.b = RetrofitHolder.createClient();
                    c0.d.e.r gson = AdStateStore.INSTANCE.getGson();
                    // A missing Gson fails here with the message "gson == null".
                    Objects.requireNonNull(gson, "gson == null");
                    l0.w1.a.a converterFactory = new l0.w1.a.a(gson);
                    httpClient.d.add(converterFactory);
                    String base = FirebaseRepository.getInstance().getBaseUrl();
                    String current = ParamsServiceKt.basePath;
                    // Reuse the cached base path unless the base URL changed; it always ends with "/".
                    if (current == null || !e0.a0.h.F(current, base, false, 2)) {
                        // Appends a trailing slash when the base lacks one; for example, "abc"
                        // becomes "abc/".
                        StringBuilder sb = new StringBuilder(base);
                        if (!e0.a0.h.d(sb, "/", false, 2)) {
                            sb.append("/");
                        }
                        concat = sb.toString();
                        // Caches the normalized path so later builds can reuse it.
                        ParamsServiceKt.basePath = concat;
                        e0.v.c.j.c(concat);
                    } else {
                        concat = ParamsServiceKt.basePath;
                        e0.v.c.j.c(concat);
                    }
                    httpClient.a(concat);
                    RetrofitHolder.retrofit = httpClient.b();
                }
            }
        }
        // After the first build, later calls return the same instance even if the base URL has
        // since changed.
        p1 retrofit = RetrofitHolder.retrofit;
        e0.v.c.j.c(retrofit);
        return retrofit;
    }
}
