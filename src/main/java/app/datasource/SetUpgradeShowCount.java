package app.datasource;

import app.ads.CoroutineUtils;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUpgradeShowCount$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUpgradeShowCount extends e0.s.q.a.h implements e0.v.b.p {
    // e sets this from its receiver, and l casts it before writing. Without that assignment, l
    // throws a NullPointerException at the d call.
    public Object preferences;
    public final int count;

    public SetUpgradeShowCount(int count, e0.s.g<? super SetUpgradeShowCount> continuation) {
        super(2, (e0.s.g) continuation);
        this.count = count;
    }

    @Override
    public final e0.s.g<e0.o> e(Object receiver, e0.s.g<?> continuation) {
        SetUpgradeShowCount setUpgradeShowCount = new SetUpgradeShowCount(this.count, (e0.s.g) continuation);
        setUpgradeShowCount.preferences = receiver;
        return (e0.s.g<e0.o>) (e0.s.g) setUpgradeShowCount;
    }

    @Override
    public Object h(Object receiver, Object continuation) {
        b0.l.c.l.b preferences = (b0.l.c.l.b) receiver;
        e0.s.g completion = (e0.s.g) continuation;
        int count = this.count;
        e0.o unit = e0.o.a;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // The count is written as given. Zero or a negative count is not rejected.
        c0.a.b.a.a.I(count, preferences, PreferencesKeys.showCountKey);
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        b0.l.c.l.b preferences = (b0.l.c.l.b) this.preferences;
        b0.l.c.l.e<Integer> key = PreferencesKeys.showCountKey;
        int count = this.count;
        // Boxed as Integer to match showCountKey's type parameter.
        preferences.d(key, new Integer(count));
        return e0.o.a;
    }
}
