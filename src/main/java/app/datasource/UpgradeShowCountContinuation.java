/*
 * Paused-call record for a PreferencesKeys read. invokeSuspend saves the resumed value in result
 * and sets the sign bit of stateFlags. It then re-enters getIntegerOrZeroThird with this
 * continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {301}, m = "getUpgradeShowCount")
public final class UpgradeShowCountContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final PreferencesKeys preferencesKeys;

    public UpgradeShowCountContinuation(PreferencesKeys preferencesKeys, Continuation<? super UpgradeShowCountContinuation> completion) {
        super((Continuation) completion);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bits 0 to 30 are preserved; for example, 3 becomes 3 | Integer.MIN_VALUE, which is
        // -2147483645.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.preferencesKeys.getIntegerOrZeroThird(this);
    }
}
