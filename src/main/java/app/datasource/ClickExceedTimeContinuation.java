/*
 * Paused-call record for a PreferencesKeys lookup. invokeSuspend saves the resumed value in result
 * and raises the sign bit of stateFlags to mark a resumption. It then calls
 * getLongOrNowOrServerTime again, passing this continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {426}, m = "getClickExceedTime")
public final class ClickExceedTimeContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final PreferencesKeys preferencesKeys;

    public ClickExceedTimeContinuation(PreferencesKeys preferencesKeys, Continuation<? super ClickExceedTimeContinuation> completion) {
        super((Continuation) completion);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes, so a stateFlags of 0 becomes Integer.MIN_VALUE.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.preferencesKeys.getLongOrNowOrServerTime(this);
    }
}
