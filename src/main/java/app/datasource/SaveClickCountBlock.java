package app.datasource;

import app.ads.CoroutineUtils;

import c0.a.b.a.a;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

/**
 * Stores the given count under clickCountTotalKey, replacing the stored value rather than adding
 * to it despite the key's name.
 */
@e(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveClickCount$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveClickCountBlock extends h implements p {
    public Object L$0;
    public final int $count;

    public SaveClickCountBlock(int count, g<? super SaveClickCountBlock> completion) {
        super(2, (g) completion);
        this.$count = count;
    }

    @Override
    public final g<o> e(Object value, g<?> completion) {
        // Each run gets its own block; the preferences receiver is kept in L$0 for l to cast back.
        SaveClickCountBlock saveClickCountBlock = new SaveClickCountBlock(this.$count, (g) completion);
        saveClickCountBlock.L$0 = value;
        return (g<o>) (g) saveClickCountBlock;
    }

    @Override
    public Object h(Object first, Object second) {
        b0.l.c.l.b preferences = (b0.l.c.l.b) first;
        g completion = (g) second;
        int count = this.$count;
        if (completion != null) {
            completion.getContext();
        }
        o unit = o.a;
        CoroutineUtils.throwOnFailure(unit);
        a.I(count, preferences, PreferencesKeys.clickCountTotalKey);
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        b0.l.c.l.b preferences = (b0.l.c.l.b) this.L$0;
        b0.l.c.l.e countKey = PreferencesKeys.clickCountTotalKey;
        int count = this.$count;
        preferences.d(countKey, new Integer(count));
        return o.a;
    }
}
