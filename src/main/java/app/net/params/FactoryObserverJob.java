package app.net.params;

import androidx.lifecycle.LiveData;

import app.ads.CoroutineUtils;
import app.network.NetworkRepository;

import f0.a.k0_2;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.net.okhttp.ProtectedSocketFactory$1", f = "ProtectedSocketFactory.kt", l = {}, m = "invokeSuspend")
public final class FactoryObserverJob extends e0.s.q.a.h implements e0.v.b.p {
    public final ProtectedSocketFactory factory;

    public FactoryObserverJob(ProtectedSocketFactory factory, e0.s.g<? super FactoryObserverJob> completion) {
        super(2, (e0.s.g) completion);
        this.factory = factory;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion) {
        return (e0.s.g<e0.o>) (e0.s.g) new FactoryObserverJob(this.factory, (e0.s.g) completion);
    }

    @Override
    public Object h(Object receiver, Object continuation) {
        k0_2 scope = (k0_2) receiver;
        e0.s.g completion = (e0.s.g) continuation;
        ProtectedSocketFactory factory = this.factory;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        NetworkRepository.getInstance().networkLiveData.f(new NetworkCallback(factory));
        return unit;
    }

    @Override
    public final Object l(Object result) {
        // Does the same registration as h; running both adds two separate callbacks.
        CoroutineUtils.throwOnFailure(result);
        LiveData networkLiveData = NetworkRepository.getInstance().networkLiveData;
        ProtectedSocketFactory factory = this.factory;
        networkLiveData.f(new NetworkCallback(factory));
        return e0.o.a;
    }
}
