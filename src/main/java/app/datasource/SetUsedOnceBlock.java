/*
 * Preferences edit block that records a boolean under PreferencesKeys.usedBeforeKey. create
 * produces a copy that carries the same usedOnce value and is bound to the MutablePreferences
 * passed in. invokeSuspend writes that value. invoke performs the same write on its own first
 * argument, skipping create.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUsedOnce$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUsedOnceBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled only by create. invokeSuspend on any other instance casts null, and set fails with
    // NullPointerException.
    public Object prefs;
    public final boolean usedOnce;

    public SetUsedOnceBlock(boolean usedOnce, Continuation<? super SetUsedOnceBlock> completion) {
        super(2, (Continuation) completion);
        this.usedOnce = usedOnce;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetUsedOnceBlock setUsedOnceBlock = new SetUsedOnceBlock(this.usedOnce, (Continuation) completion);
        setUsedOnceBlock.prefs = value;
        return (Continuation<Unit>) (Continuation) setUsedOnceBlock;
    }

    @Override
    public Object invoke(Object prefsArg, Object completionArg) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) prefsArg;
        Continuation completion = (Continuation) completionArg;
        boolean usedOnce = this.usedOnce;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // The primitive is autoboxed to Boolean for the generic set call. Both true and false are
        // stored, so false overwrites an earlier true.
        preferences.set(PreferencesKeys.usedBeforeKey, usedOnce);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume result goes through CoroutineUtils.throwOnFailure before writing.
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.usedBeforeKey;
        boolean usedOnce = this.usedOnce;
        preferences.set(key, usedOnce);
        return Unit.INSTANCE;
    }
}
