package app.home.fragment;

import android.view.View;

import app.ads.CoroutineUtils;

/**
 * The body only calls CoroutineUtils.throwOnFailure and returns Unit. The view is carried into
 * each copy but never read.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.LuckySpinFragment$initViews$2$1", f = "LuckySpinFragment.kt", l = {}, m = "invokeSuspend")
public final class LuckySpinInitCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final View view;

    public LuckySpinInitCoroutine(View view, e0.s.g<? super LuckySpinInitCoroutine> gVar) {
        super(2, (e0.s.g) gVar);
        this.view = view;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        return (e0.s.g<e0.o>) (e0.s.g) new LuckySpinInitCoroutine(this.view, (e0.s.g) gVar);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        return new LuckySpinInitCoroutine(this.view, (e0.s.g) obj2).l(e0.o.a);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        return e0.o.a;
    }
}
