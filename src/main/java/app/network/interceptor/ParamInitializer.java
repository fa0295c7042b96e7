package app.network.interceptor;

import android.content.Context;

import app.ads.CoroutineUtils;
import app.network.notifier.ParamNotifier;
import app.network3.NetworkGlobals;

import e0.o;
import e0.v.b.p;
import e0.v.c.j;

import f0.a.k0_2;

@e0.s.q.a.e(c = "com.miderex.network.interceptor.PublicParamInterceptor$1", f = "PublicParamInterceptor.kt", l = {}, m = "invokeSuspend")
public final class ParamInitializer extends e0.s.q.a.h implements p {
    public Object scope;
    public final PublicParamInterceptor interceptor;

    public ParamInitializer(PublicParamInterceptor publicParamInterceptor, e0.s.g continuation) {
        super(2, continuation);
        this.interceptor = publicParamInterceptor;
    }

    @Override
    public final e0.s.g<o> e(Object obj, e0.s.g<?> completion) {
        j.e(completion, "completion");
        ParamInitializer paramInitializer = new ParamInitializer(this.interceptor, completion);
        // The scope passed in is kept so that l can launch the collectors in it.
        paramInitializer.scope = obj;
        return (e0.s.g<o>) (e0.s.g) paramInitializer;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        e0.s.g continuation = (e0.s.g) obj2;
        j.e(continuation, "completion");
        ParamInitializer paramInitializer = new ParamInitializer(this.interceptor, continuation);
        paramInitializer.scope = obj;
        o unit = o.a;
        paramInitializer.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        k0_2 coroutineScope = (k0_2) this.scope;
        NetworkGlobals networkGlobals = NetworkGlobals.INSTANCE;
        Context context = NetworkGlobals.getContext();
        j.e(context, "context");
        // The version stays 0 when the package lookup fails. In that case the initial "v" is kept
        // and the params are not marked dirty.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception unused) {
        }
        if (versionCode > 0) {
            if (!j.a(this.interceptor.params.get("v"), new Integer(versionCode))) {
                this.interceptor.params.put("v", new Integer(versionCode));
                this.interceptor.dirty.getAndSet(true);
            }
        }
        ParamNotifier paramNotifier = ParamNotifier.INSTANCE;
        ParamNotifier notifier = (ParamNotifier) ParamNotifier.lazyInstance.getValue();
        ParamUpdater updater = new ParamUpdater(this);
        j.e(updater, "listener");
        // Registering with the shared notifier lets it update "n" through ParamUpdater.
        notifier.listeners.add(updater);
        // Both sources are launched in the scope this block received, after the version and
        // listener are set.
        CoroutineUtils.launch(coroutineScope, null, 0, new FieldSource(this, null), 3, null);
        CoroutineUtils.launch(coroutineScope, null, 0, new UrlSource(this, null), 3, null);
        return o.a;
    }
}
