/*
 * Saved frame for PreferencesKeys.getRemainingCacheTime; besides label and result it has a long
 * slot, J$0, for a long value carried across suspension.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {443, 447}, m = "getPremiumServerTimeInMills")
public final class PremiumServerTimeContinuation extends ContinuationImpl {
    public long J$0;
    public int label;
    public Object result;
    public final /* synthetic */ PreferencesKeys owner;

    public PremiumServerTimeContinuation(PreferencesKeys preferencesKeys, Continuation completion) {
        super(completion);
        this.owner = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting label's sign bit tells getRemainingCacheTime this frame is resumed, not new.
        this.label |= Integer.MIN_VALUE;
        return owner.getRemainingCacheTime(this);
    }
}
