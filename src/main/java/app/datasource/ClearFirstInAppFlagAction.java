package app.datasource;

import app.ads.CoroutineUtils;

/**
 * Passes FALSE for isFirstInAppKey to the preferences object this instance is bound to.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setFirstInApp$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class ClearFirstInAppFlagAction extends e0.s.q.a.h implements e0.v.b.p<b0.l.c.l.b, e0.s.g<? super e0.o>, Object> {
    public b0.l.c.l.b preferences;

    public ClearFirstInAppFlagAction(e0.s.g<? super ClearFirstInAppFlagAction> gVar) {
        super(2, (e0.s.g) gVar);
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        // Each call to e builds a fresh instance, so the preferences field set next belongs to
        // that run only.
        ClearFirstInAppFlagAction clearFirstInAppFlagAction = new ClearFirstInAppFlagAction((e0.s.g) gVar);
        clearFirstInAppFlagAction.preferences = (b0.l.c.l.b) obj;
        return (e0.s.g<e0.o>) (e0.s.g) clearFirstInAppFlagAction;
    }

    @Override
    public Object h(b0.l.c.l.b bVar, e0.s.g<? super e0.o> gVar) {
        ClearFirstInAppFlagAction clearFirstInAppFlagAction = (ClearFirstInAppFlagAction) (e0.s.g) e(bVar, gVar);
        e0.o oVar = e0.o.a;
        clearFirstInAppFlagAction.l(oVar);
        return oVar;
    }

    @Override
    public final Object l(Object obj) {
        // Checked first, so a failed incoming result stops the run before any write.
        CoroutineUtils.throwOnFailure(obj);
        this.preferences.d(PreferencesKeys.isFirstInAppKey, Boolean.FALSE);
        return e0.o.a;
    }
}
