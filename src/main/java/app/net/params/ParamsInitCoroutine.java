package app.net.params;

import com.example.app.ads.CoroutineUtils;
import app.datasource.MappedStringFlow4;
import com.example.app.datasource.PreferencesKeys;
import app.datasource.StringFlow;
import app.network.NetworkRepository;

/**
 * Launched from the ParamsInterceptor constructor. Registers the observers that keep "n", "f" and
 * "u" current.
 */
@e0.s.q.a.e(c = "com.example.app.datasource.net.okhttp.ParamsInterceptor$1", f = "ParamsInterceptor.kt", l = {}, m = "invokeSuspend")
/* compiled from: ParamsInterceptor.kt */
public final class ParamsInitCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final ParamsInterceptor interceptor;

    public ParamsInitCoroutine(ParamsInterceptor paramsInterceptor, e0.s.g<? super ParamsInitCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.interceptor = paramsInterceptor;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> continuation) {
        // Each copy is bound to the same interceptor, so all copies write into one parameter map.
        return (e0.s.g<e0.o>) (e0.s.g) new ParamsInitCoroutine(this.interceptor, (e0.s.g) continuation);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g continuation = (e0.s.g) obj2;
        ParamsInterceptor paramsInterceptor = this.interceptor;
        if (continuation != null) {
            continuation.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        NetworkRepository noInstance = NetworkRepository.NO_INSTANCE;
        // Transport updates feed the "n" parameter.
        NetworkRepository.getInstance().transportLiveData.f(new CountParamSetter(paramsInterceptor));
        PreferencesKeys preferencesKeys = PreferencesKeys.INSTANCE;
        f0.a.f3.b<b0.l.c.l.b> prefsFlow = PreferencesKeys.prefsFlow;
        // Two views of the same preferences flow feed "f" and "u" respectively.
        b0.q.n.a(new StringFlow(prefsFlow), null, 0, 3).f(new FieldStringSetter(paramsInterceptor));
        b0.q.n.a(new MappedStringFlow4(prefsFlow), null, 0, 3).f(new UrlParamSetter(paramsInterceptor));
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        NetworkRepository noInstance = NetworkRepository.NO_INSTANCE;
        NetworkRepository.getInstance().transportLiveData.f(new CountParamSetter(this.interceptor));
        PreferencesKeys preferencesKeys = PreferencesKeys.INSTANCE;
        f0.a.f3.b<b0.l.c.l.b> prefsFlow = PreferencesKeys.prefsFlow;
        b0.q.n.a(new StringFlow(prefsFlow), null, 0, 3).f(new FieldStringSetter(this.interceptor));
        b0.q.n.a(new MappedStringFlow4(prefsFlow), null, 0, 3).f(new UrlParamSetter(this.interceptor));
        return e0.o.a;
    }
}
