/*
 * Keeps the state of a suspended AdStateStore call. invokeSuspend parks the resumed outcome in
 * scratch and sets the sign bit of stateFlags. It then re-enters provider.getAdsCount with this
 * object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {403}, m = "getConnectCount")
public final class ConnectCountContinuation extends ContinuationImpl {
    public Object scratch;
    public int stateFlags;
    public final AdStateStore provider;

    public ConnectCountContinuation(AdStateStore provider, Continuation<? super ConnectCountContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.scratch = result;
        // Setting the bit again has no further effect, because OR with the same mask leaves an
        // already set bit unchanged.
        this.stateFlags |= Integer.MIN_VALUE;
        return provider.getAdsCount(this);
    }
}
