/*
 * Stores a captured long under PreferencesKeys.clickExceedTimeKey, as a two-argument suspend
 * lambda whose receiver is cast to MutablePreferences. create copies the time into a new lambda
 * and binds the receiver to it, after which invokeSuspend writes the value. invoke performs the
 * same write straight from its receiver without making a copy. The value is stored as given with
 * no range check, so zero or a negative time lands in the preferences unchanged.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveClickExceedTime$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveClickExceedTime extends SuspendLambda implements Function2<Object, Object, Object> {
    // Assigned only by e from its receiver. l casts it to androidx.datastore.preferences.core.MutablePreferences, so a copy not made by e
    // fails there with a NullPointerException.
    public Object preferences;
    // The value to write, fixed at construction and carried over by create.
    public final long time;

    public SaveClickExceedTime(long time, Continuation<? super SaveClickExceedTime> continuation) {
        super(2, (Continuation) continuation);
        this.time = time;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        // A new lambda per start keeps each run's receiver apart from any other run's.
        SaveClickExceedTime saveClickExceedTime = new SaveClickExceedTime(this.time, (Continuation) continuation);
        saveClickExceedTime.preferences = receiver;
        return (Continuation<Unit>) (Continuation) saveClickExceedTime;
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
        // set replaces whatever was under the key before, so with time 1500 the key afterwards
        // holds 1500L.
        preferences.set(PreferencesKeys.clickExceedTimeKey, new Long(time));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.preferences;
        androidx.datastore.preferences.core.Preferences.Key<Long> key = PreferencesKeys.clickExceedTimeKey;
        long time = this.time;
        preferences.set(key, new Long(time));
        return Unit.INSTANCE;
    }
}
