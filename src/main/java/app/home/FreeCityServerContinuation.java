/*
 * Continuation for the instance method ConnectionRepository.getFreeFastestCityServer2. Seven
 * slots, stateA to stateG, hold the values kept across its suspensions, alongside the resumed
 * value and the label. invokeSuspend records the resumed value, sets the top bit of stateLabel and
 * calls the method again on repository with three nulls and this continuation.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.ConnectionRepository", f = "ConnectionRepository.kt", l = {364, 376}, m = "getFreeFastestCityServer2")
public final class FreeCityServerContinuation extends ContinuationImpl {
    public Object stateA;
    public Object stateB;
    public Object stateC;
    public Object stateD;
    public Object stateE;
    public Object stateF;
    public Object stateG;
    public Object resultValue;
    public int stateLabel;
    public final ConnectionRepository repository;

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        stateLabel |= 0x80000000;
        return repository.getFreeFastestCityServer2(null, null, null, this);
    }

    public FreeCityServerContinuation(ConnectionRepository connectionRepository, Continuation<? super FreeCityServerContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = connectionRepository;
    }
}
