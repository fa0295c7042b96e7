/*
 * Writes a captured long under PreferencesKeys.upgradeLastShowTimeKey from a two-argument suspend
 * lambda whose receiver is cast to MutablePreferences. create produces a new lambda with the same
 * time and stores the receiver in preferences for invokeSuspend to write into. invoke writes
 * through its receiver directly without copying. The time is not checked, so zero or a negative
 * value is stored unchanged.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUpgradeLastShowTime$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUpgradeLastShowTime extends SuspendLambda implements Function2<Object, Object, Object> {
    // Assigned only by create. invokeSuspend calls set on it, so a run that bypassed create fails
    // with a NullPointerException.
    public Object preferences;
    public final long time;

    public SetUpgradeLastShowTime(long time, Continuation<? super SetUpgradeLastShowTime> continuation) {
        super(2, (Continuation) continuation);
        this.time = time;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        SetUpgradeLastShowTime setUpgradeLastShowTime = new SetUpgradeLastShowTime(this.time, (Continuation) continuation);
        setUpgradeLastShowTime.preferences = receiver;
        return (Continuation<Unit>) (Continuation) setUpgradeLastShowTime;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) receiver;
        Continuation completion = (Continuation) continuation;
        long time = this.time;
        Unit unit = Unit.INSTANCE;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // set replaces the previous value, so a time of 1500 leaves 1500L under the key.
        preferences.set(PreferencesKeys.upgradeLastShowTimeKey, new Long(time));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.preferences;
        androidx.datastore.preferences.core.Preferences.Key<Long> key = PreferencesKeys.upgradeLastShowTimeKey;
        long time = this.time;
        preferences.set(key, new Long(time));
        return Unit.INSTANCE;
    }
}
