package app.datasource;

import app.ads.CoroutineUtils;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveGiveawayPremiumServersCountInADay$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveGiveawayPremiumServersCountInADay extends e0.s.q.a.h implements e0.v.b.p {
    // Filled only when e copies this coroutine and passes the receiver. l casts and uses it
    // unchecked, so null here throws a NullPointerException.
    public Object preferences;
    public final int count;

    public SaveGiveawayPremiumServersCountInADay(int count, e0.s.g<? super SaveGiveawayPremiumServersCountInADay> continuation) {
        super(2, (e0.s.g) continuation);
        this.count = count;
    }

    @Override
    public final e0.s.g<e0.o> e(Object receiver, e0.s.g<?> continuation) {
        SaveGiveawayPremiumServersCountInADay saveGiveawayPremiumServersCountInADay = new SaveGiveawayPremiumServersCountInADay(this.count, (e0.s.g) continuation);
        saveGiveawayPremiumServersCountInADay.preferences = receiver;
        return (e0.s.g<e0.o>) (e0.s.g) saveGiveawayPremiumServersCountInADay;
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
        // Writes via the receiver with no range check. Zero or a negative count is stored as
        // given.
        c0.a.b.a.a.I(count, preferences, PreferencesKeys.giveawayPremiumServersTimeCountADayKey);
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        b0.l.c.l.b preferences = (b0.l.c.l.b) this.preferences;
        b0.l.c.l.e<Integer> key = PreferencesKeys.giveawayPremiumServersTimeCountADayKey;
        int count = this.count;
        // Boxed as Integer to match the key's type parameter. h and l must write the same key.
        preferences.d(key, new Integer(count));
        return e0.o.a;
    }
}
