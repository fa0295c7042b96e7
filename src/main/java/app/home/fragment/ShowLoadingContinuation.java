package app.home.fragment;

import app.ads.CoroutineUtils;
import app.datasource.AppSettings;
import app.datasource.SetUsedOnceAction;

/**
 * Launches SetUsedOnceAction(true) on AppSettings and returns without waiting for it. h and l must
 * stay identical.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.HomeFragment$onSuccess$8", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingContinuation extends e0.s.q.a.h implements e0.v.b.p {
    public ShowLoadingContinuation(e0.s.g<? super ShowLoadingContinuation> gVar) {
        super(2, (e0.s.g) gVar);
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        return (e0.s.g<e0.o>) (e0.s.g) new ShowLoadingContinuation((e0.s.g) gVar);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        e0.s.g gVar = (e0.s.g) obj2;
        if (gVar != null) {
            gVar.getContext();
        }
        e0.o oVar = e0.o.a;
        CoroutineUtils.throwOnFailure(oVar);
        CoroutineUtils.launch(AppSettings.INSTANCE, null, 0, new SetUsedOnceAction(true, null), 3, null);
        return oVar;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CoroutineUtils.launch(AppSettings.INSTANCE, null, 0, new SetUsedOnceAction(true, null), 3, null);
        return e0.o.a;
    }
}
