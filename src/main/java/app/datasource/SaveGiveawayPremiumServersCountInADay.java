/*
 * Stores a captured int under PreferencesKeys.giveawayPremiumServersTimeCountADayKey, as a
 * two-argument suspend lambda whose receiver is cast to MutablePreferences. create builds a fresh
 * lambda with the same count and records the receiver in preferences, which invokeSuspend then
 * writes to. invoke writes the count directly through its receiver without that copy. No bounds
 * are checked, so zero or a negative count is saved as it is.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveGiveawayPremiumServersCountInADay$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveGiveawayPremiumServersCountInADay extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled only in create from the receiver. invokeSuspend calls set on it, so a lambda run
    // without going through create throws a NullPointerException there.
    public Object preferences;
    public final int count;

    public SaveGiveawayPremiumServersCountInADay(int count, Continuation<? super SaveGiveawayPremiumServersCountInADay> continuation) {
        super(2, (Continuation) continuation);
        this.count = count;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        // Each start gets its own lambda, so one run's receiver never leaks into another.
        SaveGiveawayPremiumServersCountInADay saveGiveawayPremiumServersCountInADay = new SaveGiveawayPremiumServersCountInADay(this.count, (Continuation) continuation);
        saveGiveawayPremiumServersCountInADay.preferences = receiver;
        return (Continuation<Unit>) (Continuation) saveGiveawayPremiumServersCountInADay;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) receiver;
        Continuation completion = (Continuation) continuation;
        int count = this.count;
        Unit unit = Unit.INSTANCE;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // The earlier value under the key is replaced, so a count of 3 leaves the key holding 3.
        preferences.set(PreferencesKeys.giveawayPremiumServersTimeCountADayKey, Integer.valueOf(count));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.preferences;
        androidx.datastore.preferences.core.Preferences.Key<Integer> key = PreferencesKeys.giveawayPremiumServersTimeCountADayKey;
        int count = this.count;
        preferences.set(key, new Integer(count));
        return Unit.INSTANCE;
    }
}
