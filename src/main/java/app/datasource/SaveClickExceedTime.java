package app.datasource;

import app.ads.CoroutineUtils;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveClickExceedTime$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveClickExceedTime extends e0.s.q.a.h implements e0.v.b.p {
    // Assigned only by e from its receiver. l casts it to b0.l.c.l.b, so a copy not made by e
    // fails there with a NullPointerException.
    public Object preferences;
    public final long time;

    public SaveClickExceedTime(long time, e0.s.g<? super SaveClickExceedTime> continuation) {
        super(2, (e0.s.g) continuation);
        this.time = time;
    }

    @Override
    public final e0.s.g<e0.o> e(Object receiver, e0.s.g<?> continuation) {
        SaveClickExceedTime saveClickExceedTime = new SaveClickExceedTime(this.time, (e0.s.g) continuation);
        saveClickExceedTime.preferences = receiver;
        return (e0.s.g<e0.o>) (e0.s.g) saveClickExceedTime;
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
        // Uses the receiver argument directly, so h writes the same key and value as l without
        // going through e.
        preferences.d(PreferencesKeys.clickExceedTimeKey, new Long(time));
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        b0.l.c.l.b preferences = (b0.l.c.l.b) this.preferences;
        b0.l.c.l.e<Long> key = PreferencesKeys.clickExceedTimeKey;
        long time = this.time;
        // Boxed as Long to match clickExceedTimeKey's type parameter.
        preferences.d(key, new Long(time));
        return e0.o.a;
    }
}
