package app.datasource;

import app.ads.CoroutineUtils;

/**
 * Passes the referrer given at construction to preferences under installReferrerKey. The string is
 * not checked or trimmed here.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setInstallReferrer$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveInstallReferrerAction extends e0.s.q.a.h implements e0.v.b.p<b0.l.c.l.b, e0.s.g<? super e0.o>, Object> {
    public final String referrer;
    public b0.l.c.l.b preferences;

    public SaveInstallReferrerAction(String str, e0.s.g<? super SaveInstallReferrerAction> gVar) {
        super(2, (e0.s.g) gVar);
        this.referrer = str;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        // The referrer is carried into each copy. Only the preferences field differs between runs.
        SaveInstallReferrerAction saveInstallReferrerAction = new SaveInstallReferrerAction(this.referrer, (e0.s.g) gVar);
        saveInstallReferrerAction.preferences = (b0.l.c.l.b) obj;
        return (e0.s.g<e0.o>) (e0.s.g) saveInstallReferrerAction;
    }

    @Override
    public Object h(b0.l.c.l.b bVar, e0.s.g<? super e0.o> gVar) {
        // h runs the body at once and always returns Unit, not l's result.
        SaveInstallReferrerAction saveInstallReferrerAction = (SaveInstallReferrerAction) (e0.s.g) e(bVar, gVar);
        e0.o oVar = e0.o.a;
        saveInstallReferrerAction.l(oVar);
        return oVar;
    }

    @Override
    public final Object l(Object obj) {
        // Checked first, so a failed incoming result stops the run before any write.
        CoroutineUtils.throwOnFailure(obj);
        this.preferences.d(PreferencesKeys.installReferrerKey, this.referrer);
        return e0.o.a;
    }
}
