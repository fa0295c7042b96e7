package app.datasource;

import app.ads.CoroutineUtils;

/**
 * Passes the install time given by the caller under installTimeKey. The clock is not read here, so
 * every run writes that same value.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setInstallTime$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetInstallTimeAction extends e0.s.q.a.h implements e0.v.b.p<b0.l.c.l.b, e0.s.g<? super e0.o>, Object> {
    public final long installTime;
    public b0.l.c.l.b preferences;

    public SetInstallTimeAction(long j, e0.s.g<? super SetInstallTimeAction> gVar) {
        super(2, (e0.s.g) gVar);
        this.installTime = j;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        // The time is carried into each copy. Only the preferences field differs.
        SetInstallTimeAction setInstallTimeAction = new SetInstallTimeAction(this.installTime, (e0.s.g) gVar);
        setInstallTimeAction.preferences = (b0.l.c.l.b) obj;
        return (e0.s.g<e0.o>) (e0.s.g) setInstallTimeAction;
    }

    @Override
    public Object h(b0.l.c.l.b bVar, e0.s.g<? super e0.o> gVar) {
        SetInstallTimeAction setInstallTimeAction = (SetInstallTimeAction) (e0.s.g) e(bVar, gVar);
        e0.o oVar = e0.o.a;
        setInstallTimeAction.l(oVar);
        return oVar;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Boxed as a Long, so the stored value keeps all 64 bits of the millisecond count.
        this.preferences.d(PreferencesKeys.installTimeKey, new Long(this.installTime));
        return e0.o.a;
    }
}
