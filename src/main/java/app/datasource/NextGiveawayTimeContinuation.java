/*
 * Paused-call record for a PreferencesKeys lookup. On resumption, invokeSuspend saves the outcome
 * in result and marks stateFlags with the sign bit. It then calls getLongOrUtc again, handing over
 * this continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {481}, m = "getNextGiveawayPremiumServersTime")
public final class NextGiveawayTimeContinuation extends ContinuationImpl {
    public long spilledTime;
    public Object result;
    public int stateFlags;
    public final PreferencesKeys preferencesKeys;

    public NextGiveawayTimeContinuation(PreferencesKeys preferencesKeys, Continuation<? super NextGiveawayTimeContinuation> completion) {
        super((Continuation) completion);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // For example, a stateFlags of 2 becomes 2 | Integer.MIN_VALUE, which is -2147483646.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.preferencesKeys.getLongOrUtc(this);
    }
}
