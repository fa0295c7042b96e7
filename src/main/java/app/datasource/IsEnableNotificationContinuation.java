/*
 * Keeps the state of PreferencesKeys.getNullableBooleanVariant while it waits. When the awaited
 * value arrives, invokeSuspend stores it in result, sets the sign bit of label and calls
 * getNullableBooleanVariant again on the same PreferencesKeys with this object as the
 * continuation, returning that call's result to the resumer.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = 164, m = "isEnableNotification")
public final class IsEnableNotificationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferencesKeys preferencesKeys;

    public IsEnableNotificationContinuation(PreferencesKeys preferencesKeys, Continuation<? super IsEnableNotificationContinuation> continuation) {
        super((Continuation) continuation);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.preferencesKeys.getNullableBooleanVariant(this);
    }
}
