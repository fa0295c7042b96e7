package app.datasource;

import app.ads.CoroutineUtils;

import c0.a.b.a.a;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

/**
 * Stores the given count under connectCountKey, replacing any earlier value rather than adding to
 * it.
 */
@e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setConnectCount$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetConnectCountBlock extends h implements p {
    public Object L$0;
    public final int $count;

    public SetConnectCountBlock(int count, g<? super SetConnectCountBlock> completion) {
        super(2, (g) completion);
        this.$count = count;
    }

    @Override
    public final g<o> e(Object value, g<?> completion) {
        // Each run gets its own block; the preferences receiver is kept in L$0, which l casts back
        // before writing.
        SetConnectCountBlock setConnectCountBlock = new SetConnectCountBlock(this.$count, (g) completion);
        setConnectCountBlock.L$0 = value;
        return (g<o>) (g) setConnectCountBlock;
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
        a.I(count, preferences, PreferencesKeys.connectCountKey);
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        b0.l.c.l.b preferences = (b0.l.c.l.b) this.L$0;
        b0.l.c.l.e countKey = PreferencesKeys.connectCountKey;
        int count = this.$count;
        preferences.d(countKey, new Integer(count));
        return o.a;
    }
}
