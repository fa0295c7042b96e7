/*
 * Holds what PreferencesKeys.getCityWithOneServer needs to carry on after a suspension. On resume,
 * invokeSuspend records the incoming value in result, sets the sign bit of label and calls
 * getCityWithOneServer again with this same object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = 331, m = "getCacheUserSelectServer")
public final class GetCacheUserSelectServerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferencesKeys preferencesKeys;

    public GetCacheUserSelectServerContinuation(PreferencesKeys preferencesKeys, Continuation<? super GetCacheUserSelectServerContinuation> continuation) {
        super((Continuation) continuation);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Its return value, which can be the suspension marker, passes straight back to the caller
        // that resumed this continuation.
        return this.preferencesKeys.getCityWithOneServer(this);
    }
}
