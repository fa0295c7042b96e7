/*
 * Preferences edit block that writes a timestamp under
 * PreferencesKeys.lastPressedLuckySpinTimeKey. create clones the block with the same reset flag
 * and binds it to the MutablePreferences it is given. invokeSuspend or invoke then writes the
 * value, boxed as a Long. The clock is read when the block runs, not when it is built.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveLastPressedLuckySpinTime$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveLuckySpinTimeBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Bound by create and left null otherwise, in which case invokeSuspend throws
    // NullPointerException when it calls set.
    public Object prefs;
    public final boolean reset;

    public SaveLuckySpinTimeBlock(boolean reset, Continuation<? super SaveLuckySpinTimeBlock> completion) {
        super(2, (Continuation) completion);
        this.reset = reset;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SaveLuckySpinTimeBlock saveLuckySpinTimeBlock = new SaveLuckySpinTimeBlock(this.reset, (Continuation) completion);
        saveLuckySpinTimeBlock.prefs = value;
        return (Continuation<Unit>) (Continuation) saveLuckySpinTimeBlock;
    }

    @Override
    public Object invoke(Object prefsArg, Object completionArg) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) prefsArg;
        Continuation completion = (Continuation) completionArg;
        boolean reset = this.reset;
        // A null continuation is tolerated; its context is read only when it is present.
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.lastPressedLuckySpinTimeKey;
        // a reset stores 0 instead of the current time
        long currentTimeMillis = reset ? 0L : System.currentTimeMillis();
        // When not resetting, the value is milliseconds since the Unix epoch, taken at this
        // moment.
        preferences.set(key, new Long(currentTimeMillis));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.lastPressedLuckySpinTimeKey;
        // Same rule as invoke: true gives 0, and false gives the clock reading at the time
        // invokeSuspend runs, which can differ from a reading taken by invoke.
        long currentTimeMillis = this.reset ? 0L : System.currentTimeMillis();
        preferences.set(key, new Long(currentTimeMillis));
        return Unit.INSTANCE;
    }
}
