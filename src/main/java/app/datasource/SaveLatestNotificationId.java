/*
 * Writes a captured int into a DataStore MutablePreferences as a two-argument suspend block.
 * Either create() makes a copy bound to the preferences and invokeSuspend() does the write, or
 * invoke() writes straight into the preferences it is given.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Stores notificationId under latestNotificationIdKey. There is no suspension point, so the invoke()
 * and invokeSuspend() paths write the same key.
 */
@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveLatestNotificationId$1$1",
        f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveLatestNotificationId extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    // Captured at construction and copied into every instance that create() makes.
    public final int notificationId;

    public SaveLatestNotificationId(int i, Continuation<? super SaveLatestNotificationId> continuation) {
        // The arity of 2 matches the Function2 interface this lambda implements.
        super(2, (Continuation) continuation);
        this.notificationId = i;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // The copy keeps the same id and takes the receiver in L$0, which invokeSuspend() reads.
        SaveLatestNotificationId saveLatestNotificationId = new SaveLatestNotificationId(this.notificationId, (Continuation) continuation);
        saveLatestNotificationId.L$0 = object;
        return (Continuation<Unit>) (Continuation) saveLatestNotificationId;
    }

    // Runs the body on this instance without making a copy, so L$0 is neither needed nor set on
    // this path.
    @Override
    public Object invoke(Object muta, Object continuation) {
        androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) muta;
        Continuation cont = (Continuation) continuation;
        int notificationId = this.notificationId;
        // A null continuation is accepted; the write does not depend on it.
        if (cont != null) {
            cont.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Both paths must use latestNotificationIdKey so they stay interchangeable.
        prefs.set(PreferencesKeys.latestNotificationIdKey, notificationId);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The resume value goes through CoroutineUtils.throwOnFailure before the preferences held
        // in L$0, set by create(), are written.
        CoroutineUtils.throwOnFailure($result);
        ((androidx.datastore.preferences.core.MutablePreferences) this.L$0).set(PreferencesKeys.latestNotificationIdKey, new Integer(this.notificationId));
        return Unit.INSTANCE;
    }
}
