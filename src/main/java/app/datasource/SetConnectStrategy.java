package app.datasource;

import app.ads.CoroutineUtils;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setConnectStrategy$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetConnectStrategy extends e0.s.q.a.h implements e0.v.b.p {
    // Set only by e to the receiver. l casts this field to b0.l.c.l.b, so on a copy that never
    // went through e, l fails with a NullPointerException.
    public Object preferences;
    public final int strategy;

    public SetConnectStrategy(int strategy, e0.s.g<? super SetConnectStrategy> continuation) {
        super(2, (e0.s.g) continuation);
        this.strategy = strategy;
    }

    @Override
    public final e0.s.g<e0.o> e(Object receiver, e0.s.g<?> continuation) {
        SetConnectStrategy setConnectStrategy = new SetConnectStrategy(this.strategy, (e0.s.g) continuation);
        setConnectStrategy.preferences = receiver;
        return (e0.s.g<e0.o>) (e0.s.g) setConnectStrategy;
    }

    @Override
    public Object h(Object receiver, Object continuation) {
        b0.l.c.l.b preferences = (b0.l.c.l.b) receiver;
        e0.s.g completion = (e0.s.g) continuation;
        int strategy = this.strategy;
        e0.o unit = e0.o.a;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // Same key and value as l, but read from the receiver argument instead of the preferences
        // field.
        c0.a.b.a.a.I(strategy, preferences, PreferencesKeys.currentConnectStrategyKey);
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        b0.l.c.l.b preferences = (b0.l.c.l.b) this.preferences;
        b0.l.c.l.e<Integer> key = PreferencesKeys.currentConnectStrategyKey;
        int strategy = this.strategy;
        // Boxed as Integer to match the key's type parameter.
        preferences.d(key, new Integer(strategy));
        return e0.o.a;
    }
}
