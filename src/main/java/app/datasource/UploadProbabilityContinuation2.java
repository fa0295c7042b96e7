/*
 * Saved frame for PreferencesKeys.getIntegerOrMinusOneThird, with label as its resume point and
 * result as the value it gets on resume.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {402}, m = "getUploadProbability")
public final class UploadProbabilityContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ PreferencesKeys owner;

    public UploadProbabilityContinuation2(PreferencesKeys preferencesKeys, Continuation completion) {
        super(completion);
        this.owner = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as resumed, so the method continues
        // instead of restarting.
        this.label |= Integer.MIN_VALUE;
        return owner.getIntegerOrMinusOneThird(this);
    }
}
