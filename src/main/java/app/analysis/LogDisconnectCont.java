/*
 * Resume frame for the suspending disconnect-logging path of SessionController. It stores the
 * resumed result and two saved values, then re-enters through the static logDisconnect with the
 * repository and itself.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {1018}, m = "logDisconnect")
public final class LogDisconnectCont extends ContinuationImpl {
    public Object result;

    public int resultFlags;

    public Object savedOne;

    public Object savedTwo;

    public final SessionController repository;

    public LogDisconnectCont(SessionController repository, Continuation<? super LogDisconnectCont> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the frame as resuming by setting the sign bit of resultFlags before control goes
        // back into logDisconnect.
        resultFlags |= Integer.MIN_VALUE;
        return SessionController.logDisconnect(repository, null, this);
    }
}
