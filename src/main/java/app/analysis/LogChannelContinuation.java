/*
 * Resume state for SessionController.logChannel: invokeSuspend records the result, sets the sign
 * bit of label and re-enters logChannel with this object, passing 0 and nulls for the other
 * arguments.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {1095}, m = "logChannel")
public final class LogChannelContinuation extends ContinuationImpl {
    // Neither these three slots nor stateCode is assigned in this class; any values they hold come
    // from code that has this continuation.
    public Object L$0;
    public Object L$1;
    public Object L$2;

    public int stateCode;
    public Object result;
    public int label;

    public final SessionController repository;

    public LogChannelContinuation(SessionController analysisRepository, Continuation<? super LogChannelContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = analysisRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.logChannel(0, null, null, this);
    }
}
