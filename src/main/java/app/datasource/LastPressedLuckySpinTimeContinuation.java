/*
 * Keeps the state of PreferencesKeys.getTimeMillisOrNow so it can continue after suspending. On
 * resume, invokeSuspend stores the delivered value in result, flags label with its sign bit, and
 * calls getTimeMillisOrNow again on the same PreferencesKeys with this object, returning whatever
 * that call yields.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = 467, m = "getLastPressedLuckySpinTime")
public final class LastPressedLuckySpinTimeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferencesKeys preferencesKeys;

    public LastPressedLuckySpinTimeContinuation(PreferencesKeys preferencesKeys, Continuation<? super LastPressedLuckySpinTimeContinuation> continuation) {
        super((Continuation) continuation);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.preferencesKeys.getTimeMillisOrNow(this);
    }
}
