/*
 * Saved frame for PreferencesKeys.getIntegerOrTwo, keeping the resume point in label and the
 * resumed value in result while that call is suspended.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {352}, m = "getCurrentConnectStrategy")
public final class CurrentConnectStrategyContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ PreferencesKeys owner;

    public CurrentConnectStrategyContinuation(PreferencesKeys preferencesKeys, Continuation completion) {
        super(completion);
        this.owner = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags the frame as resumed, so getIntegerOrTwo continues from it
        // rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return owner.getIntegerOrTwo(this);
    }
}
