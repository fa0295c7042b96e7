package app.datasource;

import app.ads.CoroutineUtils;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setEnableNotification$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetEnableNotification extends e0.s.q.a.h implements e0.v.b.p {
    // Only e fills this from the receiver. l depends on it being set, and a null here throws a
    // NullPointerException at the write.
    public Object preferences;
    public final boolean enabled;

    public SetEnableNotification(boolean enabled, e0.s.g<? super SetEnableNotification> continuation) {
        super(2, (e0.s.g) continuation);
        this.enabled = enabled;
    }

    @Override
    public final e0.s.g<e0.o> e(Object receiver, e0.s.g<?> continuation) {
        SetEnableNotification setEnableNotification = new SetEnableNotification(this.enabled, (e0.s.g) continuation);
        setEnableNotification.preferences = receiver;
        return (e0.s.g<e0.o>) (e0.s.g) setEnableNotification;
    }

    @Override
    public Object h(Object receiver, Object continuation) {
        b0.l.c.l.b preferences = (b0.l.c.l.b) receiver;
        e0.s.g completion = (e0.s.g) continuation;
        boolean enabled = this.enabled;
        e0.o unit = e0.o.a;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // Same inversion as l: false is written as 1 and true as 0. Change both paths together.
        c0.a.b.a.a.I(!enabled ? 1 : 0, preferences, PreferencesKeys.enableNotificationKey);
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        b0.l.c.l.b preferences = (b0.l.c.l.b) this.preferences;
        b0.l.c.l.e<Integer> key = PreferencesKeys.enableNotificationKey;
        // stored inverted: 1 when notifications are turned off
        int value = !this.enabled ? 1 : 0;
        // Boxed as Integer because the key's type parameter is Integer, not Boolean.
        preferences.d(key, new Integer(value));
        return e0.o.a;
    }
}
