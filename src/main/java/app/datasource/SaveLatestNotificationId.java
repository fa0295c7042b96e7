package app.datasource;

import app.ads.CoroutineUtils;
import app.util.Outlines;

/**
 * Stores notificationId under latestNotificationIdKey. There is no suspension point, so the h()
 * and l() paths write the same key.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveLatestNotificationId$1$1",
        f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveLatestNotificationId extends e0.s.q.a.h implements e0.v.b.p {
    public Object L$0;

    public final int notificationId;

    public SaveLatestNotificationId(int i, e0.s.g<? super SaveLatestNotificationId> continuation) {
        super(2, (e0.s.g) continuation);
        this.notificationId = i;
    }

    @Override
    public final e0.s.g<e0.o> e(Object object, e0.s.g<?> continuation) {
        // The copy keeps the same id and takes the receiver in L$0, which l() reads.
        SaveLatestNotificationId saveLatestNotificationId = new SaveLatestNotificationId(this.notificationId, (e0.s.g) continuation);
        saveLatestNotificationId.L$0 = object;
        return (e0.s.g<e0.o>) (e0.s.g) saveLatestNotificationId;
    }

    @Override
    public Object h(Object muta, Object continuation) {
        b0.l.c.l.b prefs = (b0.l.c.l.b) muta;
        e0.s.g cont = (e0.s.g) continuation;
        int notificationId = this.notificationId;
        if (cont != null) {
            cont.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        // Goes through Outlines.putInt, while l() boxes the id itself. Both must use
        // latestNotificationIdKey so they stay interchangeable.
        Outlines.putInt(notificationId, prefs, AppSettings.latestNotificationIdKey);
        return unit;
    }

    @Override
    public final Object l(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        ((b0.l.c.l.b) this.L$0).d(AppSettings.latestNotificationIdKey, (Object) new Integer(this.notificationId));
        return e0.o.a;
    }
}
