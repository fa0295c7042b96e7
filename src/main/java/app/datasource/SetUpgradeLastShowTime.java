package app.datasource;

import app.ads.CoroutineUtils;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUpgradeLastShowTime$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUpgradeLastShowTime extends e0.s.q.a.h implements e0.v.b.p {
    // Only e assigns this, from its receiver. l casts it before the write, so if that assignment
    // is dropped, l throws a NullPointerException.
    public Object preferences;
    public final long time;

    public SetUpgradeLastShowTime(long time, e0.s.g<? super SetUpgradeLastShowTime> continuation) {
        super(2, (e0.s.g) continuation);
        this.time = time;
    }

    @Override
    public final e0.s.g<e0.o> e(Object receiver, e0.s.g<?> continuation) {
        SetUpgradeLastShowTime setUpgradeLastShowTime = new SetUpgradeLastShowTime(this.time, (e0.s.g) continuation);
        setUpgradeLastShowTime.preferences = receiver;
        return (e0.s.g<e0.o>) (e0.s.g) setUpgradeLastShowTime;
    }

    @Override
    public Object h(Object receiver, Object continuation) {
        b0.l.c.l.b preferences = (b0.l.c.l.b) receiver;
        e0.s.g completion = (e0.s.g) continuation;
        long time = this.time;
        e0.o unit = e0.o.a;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // Writes through the receiver argument, so h does not need e to have set preferences.
        preferences.d(PreferencesKeys.upgradeLastShowTimeKey, new Long(time));
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        b0.l.c.l.b preferences = (b0.l.c.l.b) this.preferences;
        b0.l.c.l.e<Long> key = PreferencesKeys.upgradeLastShowTimeKey;
        long time = this.time;
        // Keep the box a Long so it matches upgradeLastShowTimeKey's type parameter.
        preferences.d(key, new Long(time));
        return e0.o.a;
    }
}
