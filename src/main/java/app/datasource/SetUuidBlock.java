package app.datasource;

import app.ads.CoroutineUtils;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

/**
 * Stores the uuid under uuidKey, replacing any earlier value. h writes to the preferences it is
 * given; l reads them from L$0.
 */
@e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUUid$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUuidBlock extends h implements p {
    public Object L$0;
    public final String $uuid;

    public SetUuidBlock(String uuid, g<? super SetUuidBlock> completion) {
        super(2, (g) completion);
        this.$uuid = uuid;
    }

    @Override
    public final g<o> e(Object value, g<?> completion) {
        SetUuidBlock setUuidBlock = new SetUuidBlock(this.$uuid, (g) completion);
        setUuidBlock.L$0 = value;
        return (g<o>) (g) setUuidBlock;
    }

    @Override
    public Object h(Object first, Object second) {
        b0.l.c.l.b preferences = (b0.l.c.l.b) first;
        g completion = (g) second;
        String uuid = this.$uuid;
        if (completion != null) {
            completion.getContext();
        }
        o unit = o.a;
        CoroutineUtils.throwOnFailure(unit);
        preferences.d(PreferencesKeys.uuidKey, uuid);
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        ((b0.l.c.l.b) this.L$0).d(PreferencesKeys.uuidKey, this.$uuid);
        return o.a;
    }
}
