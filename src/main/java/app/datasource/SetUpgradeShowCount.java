/*
 * Writes a captured int under PreferencesKeys.showCountKey from a two-argument suspend lambda
 * whose receiver is cast to MutablePreferences. create makes a new lambda with the same count and
 * keeps the receiver in preferences for invokeSuspend to write into. invoke writes through its
 * receiver directly without a copy. The count is stored as given, so zero or a negative count is
 * not rejected.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUpgradeShowCount$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUpgradeShowCount extends SuspendLambda implements Function2<Object, Object, Object> {
    // Assigned only in create from the receiver. invokeSuspend calls set on it, so a run that
    // never went through create throws a NullPointerException.
    public Object preferences;
    public final int count;

    public SetUpgradeShowCount(int count, Continuation<? super SetUpgradeShowCount> continuation) {
        super(2, (Continuation) continuation);
        this.count = count;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        SetUpgradeShowCount setUpgradeShowCount = new SetUpgradeShowCount(this.count, (Continuation) continuation);
        setUpgradeShowCount.preferences = receiver;
        return (Continuation<Unit>) (Continuation) setUpgradeShowCount;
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
        // Any earlier count is overwritten, so a count of 4 leaves the key holding 4.
        preferences.set(PreferencesKeys.showCountKey, Integer.valueOf(count));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.preferences;
        androidx.datastore.preferences.core.Preferences.Key<Integer> key = PreferencesKeys.showCountKey;
        int count = this.count;
        preferences.set(key, new Integer(count));
        return Unit.INSTANCE;
    }
}
