/*
 * Continuation state for isNoAdsDialogShown on PreferencesKeys. When resumed, invokeSuspend stores
 * the outcome in result and sets the top bit of stateFlags. It then calls isNoAdsDialogShown again
 * with this object, so the call continues with the same state.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {175}, m = "isNoAdsDialogShown")
public final class NoAdsDialogShownContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final PreferencesKeys preferencesKeys;

    public NoAdsDialogShownContinuation(PreferencesKeys preferencesKeys, Continuation<? super NoAdsDialogShownContinuation> completion) {
        // The caller's continuation, resumed once the call completes.
        super((Continuation) completion);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.preferencesKeys.isNoAdsDialogShown(this);
    }
}
