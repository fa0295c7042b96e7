package app.datasource;

import app.ads.CoroutineUtils;

/**
 * Stores the no-ads-dialog flag under noAdsDialogKey as a boxed Boolean. There is no suspension
 * point, so h() and l() do the same write.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setNoAdsDialogShown$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetNoAdsDialogShown extends e0.s.q.a.h implements e0.v.b.p {
    public Object L$0;


    public final boolean noAdsShown;

    public SetNoAdsDialogShown(boolean shown, e0.s.g<? super SetNoAdsDialogShown> continuation) {
        super(2, (e0.s.g) continuation);
        this.noAdsShown = shown;
    }

    @Override
    public final e0.s.g<e0.o> e(Object object, e0.s.g<?> continuation) {
        // The copy keeps the flag and takes the receiver in L$0, which l() reads.
        SetNoAdsDialogShown setNoAdsDialogShown = new SetNoAdsDialogShown(this.noAdsShown, (e0.s.g) continuation);
        setNoAdsDialogShown.L$0 = object;
        return (e0.s.g<e0.o>) (e0.s.g) setNoAdsDialogShown;
    }

    @Override
    public Object h(Object muta, Object continuation) {
        b0.l.c.l.b prefs = (b0.l.c.l.b) muta;
        e0.s.g cont = (e0.s.g) continuation;
        boolean noAdsShown = this.noAdsShown;
        if (cont != null) {
            cont.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        // Direct call path: the receiver comes from the argument, not L$0.
        prefs.d(AppSettings.noAdsDialogKey, (Object) Boolean.valueOf(noAdsShown));
        return unit;
    }

    @Override
    public final Object l(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        ((b0.l.c.l.b) this.L$0).d(AppSettings.noAdsDialogKey, (Object) Boolean.valueOf(this.noAdsShown));
        return e0.o.a;
    }
}
