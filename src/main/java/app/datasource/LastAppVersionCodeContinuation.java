/*
 * Paused-call record for a PreferencesKeys read. invokeSuspend saves the resumed value in result
 * and sets the sign bit of stateFlags to mark the call as a resumption. It then calls
 * getIntegerOrMinusOne again with this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {225}, m = "getLastAppVersionCode")
public final class LastAppVersionCodeContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final PreferencesKeys preferencesKeys;

    public LastAppVersionCodeContinuation(PreferencesKeys preferencesKeys, Continuation<? super LastAppVersionCodeContinuation> completion) {
        // completion is the caller's continuation, resumed when this call produces its value.
        super((Continuation) completion);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.preferencesKeys.getIntegerOrMinusOne(this);
    }
}
