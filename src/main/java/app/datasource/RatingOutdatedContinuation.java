/*
 * Holds the suspended state of PreferencesKeys.isCacheExpired; on resume it stores the delivered
 * value in L$0 and calls that method again with this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {140}, m = "isRatingOutDated")
public final class RatingOutdatedContinuation extends ContinuationImpl {
    public Object L$0;
    // A long slot the provider can keep across its suspension; invokeSuspend does not write it.
    public long J$0;
    public int label;
    public final PreferencesKeys provider;

    public RatingOutdatedContinuation(PreferencesKeys appSettings, Continuation<? super RatingOutdatedContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // Setting the sign bit flags a resume, so the re-entered method continues from the saved
        // label instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.provider.isCacheExpired(this);
    }
}
