package app.datasource;

import app.ads.CoroutineUtils;

/**
 * Passes the probability given at construction to preferences under probabilityKey. Any int passes
 * through, since no range is enforced here.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUploadProbability$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUploadProbabilityAction extends e0.s.q.a.h implements e0.v.b.p<b0.l.c.l.b, e0.s.g<? super e0.o>, Object> {
    public final int probability;
    public b0.l.c.l.b preferences;

    public SetUploadProbabilityAction(int i, e0.s.g<? super SetUploadProbabilityAction> gVar) {
        super(2, (e0.s.g) gVar);
        this.probability = i;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        // The probability is carried into each copy. Only the preferences field is set per run.
        SetUploadProbabilityAction setUploadProbabilityAction = new SetUploadProbabilityAction(this.probability, (e0.s.g) gVar);
        setUploadProbabilityAction.preferences = (b0.l.c.l.b) obj;
        return (e0.s.g<e0.o>) (e0.s.g) setUploadProbabilityAction;
    }

    @Override
    public Object h(b0.l.c.l.b bVar, e0.s.g<? super e0.o> gVar) {
        // h runs the body at once and always returns Unit, not l's result.
        SetUploadProbabilityAction setUploadProbabilityAction = (SetUploadProbabilityAction) (e0.s.g) e(bVar, gVar);
        e0.o oVar = e0.o.a;
        setUploadProbabilityAction.l(oVar);
        return oVar;
    }

    @Override
    public final Object l(Object obj) {
        // Checked first, so a failed incoming result stops the run before any write.
        CoroutineUtils.throwOnFailure(obj);
        this.preferences.d(PreferencesKeys.probabilityKey, new Integer(this.probability));
        return e0.o.a;
    }
}
