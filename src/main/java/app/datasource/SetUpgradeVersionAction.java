package app.datasource;

import app.ads.CoroutineUtils;

/**
 * Passes the version captured at construction to preferences under upgradeVersionKey. The value is
 * fixed per instance.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUpgradeVersion$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUpgradeVersionAction extends e0.s.q.a.h implements e0.v.b.p<b0.l.c.l.b, e0.s.g<? super e0.o>, Object> {
    public b0.l.c.l.b preferences;
    public final int version;

    public SetUpgradeVersionAction(int i, e0.s.g<? super SetUpgradeVersionAction> gVar) {
        super(2, (e0.s.g) gVar);
        this.version = i;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        // The version is carried into every copy, so all runs of this action write the same
        // number.
        SetUpgradeVersionAction setUpgradeVersionAction = new SetUpgradeVersionAction(this.version, (e0.s.g) gVar);
        setUpgradeVersionAction.preferences = (b0.l.c.l.b) obj;
        return (e0.s.g<e0.o>) (e0.s.g) setUpgradeVersionAction;
    }

    @Override
    public Object h(b0.l.c.l.b bVar, e0.s.g<? super e0.o> gVar) {
        // h runs the body at once and returns Unit, whatever l returns.
        SetUpgradeVersionAction setUpgradeVersionAction = (SetUpgradeVersionAction) (e0.s.g) e(bVar, gVar);
        e0.o oVar = e0.o.a;
        setUpgradeVersionAction.l(oVar);
        return oVar;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        this.preferences.d(PreferencesKeys.upgradeVersionKey, new Integer(this.version));
        return e0.o.a;
    }
}
