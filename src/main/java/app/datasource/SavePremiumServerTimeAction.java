/*
 * DataStore edit block that records two values in one MutablePreferences: the current wall-clock
 * time under lastPremiumServerUpdateKey and the captured long under premiumServerTimeKey. invoke
 * writes to its receiver argument directly, while the create then invokeSuspend path uses the
 * receiver field.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$savePremiumServerTime$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SavePremiumServerTimeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ long $value;
    // Must be set by create before invokeSuspend runs, since invokeSuspend casts and writes to it.
    public Object receiver;

    public SavePremiumServerTimeAction(long value, Continuation completion) {
        super(2, completion);
        this.$value = value;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        SavePremiumServerTimeAction savePremiumServerTimeAction = new SavePremiumServerTimeAction(this.$value, completion);
        savePremiumServerTimeAction.receiver = receiver;
        return (Continuation<Unit>) (Continuation) savePremiumServerTimeAction;
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) receiver;
        Continuation continuation = (Continuation) completion;
        long value = this.$value;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        androidx.datastore.preferences.core.Preferences.Key updateKey = PreferencesKeys.lastPremiumServerUpdateKey;
        // The update time is taken when the edit runs, not when the action was built, so it
        // reflects when the write actually happened.
        long currentTimeMillis = System.currentTimeMillis();
        preferences.set(updateKey, new Long(currentTimeMillis));
        preferences.set(PreferencesKeys.premiumServerTimeKey, new Long(value));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.receiver;
        androidx.datastore.preferences.core.Preferences.Key updateKey = PreferencesKeys.lastPremiumServerUpdateKey;
        // Both keys go into the same MutablePreferences, so they are applied together; for example
        // a value of 3600000 saved at time T stores T under the update key and 3600000 under the
        // time key.
        Long boxedTime = new Long(System.currentTimeMillis());
        preferences.set(updateKey, boxedTime);
        androidx.datastore.preferences.core.Preferences.Key timeKey = PreferencesKeys.premiumServerTimeKey;
        Long boxedValue = new Long(this.$value);
        preferences.set(timeKey, boxedValue);
        return Unit.INSTANCE;
    }
}
