/*
 * Resume state for SessionController.logCheckConnection, holding its repository, its last result,
 * a label and a set of public fields; each resume stores the result, sets the sign bit of label
 * and re-enters logCheckConnection with this object.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// 记录一次连接状态
@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {553}, m = "logCheckConnection")
public final class LogCheckConnectionContinuation extends ContinuationImpl {
    // None of these fields is assigned here; qos is an int in this class, unlike the ProxyQos
    // object that the check-connection record reads.
    public Object host;
    public Object port;
    public Object code;
    public Object version;
    public Object proxyType;
    public Object delay;
    public boolean reused;
    public boolean reconnectable;
    public boolean isDirect;
    public int qos;
    public int grade;

    public Object result;
    public int label;

    public final SessionController repository;

    public LogCheckConnectionContinuation(SessionController analysisRepository, Continuation<? super LogCheckConnectionContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = analysisRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.logCheckConnection(null, null, null, null, false, false, false, null, 0, 0, this);
    }
}
