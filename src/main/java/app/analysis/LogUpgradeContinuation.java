/*
 * Resume state for SessionController.logUpgrade: invokeSuspend stores the result, sets the sign
 * bit of label and calls logUpgrade again on the repository with 0, 0, false, false and this
 * object.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// logUpgrade 挂起函数的 Continuation
@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {777}, m = "logUpgrade")
public final class LogUpgradeContinuation extends ContinuationImpl {
    // These five fields are public and never assigned in this class; versionCode, upgradeType and
    // the two flags stay 0 or false until other code writes them.
    public Object upgradeInfo;
    public int versionCode;
    public boolean forceUpdate;
    public boolean dismissible;
    public int upgradeType;

    public Object result;
    public int label;

    public final SessionController repository;

    public LogUpgradeContinuation(SessionController analysisRepository, Continuation<? super LogUpgradeContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = analysisRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.logUpgrade(0, 0, false, false, this);
    }
}
