/*
 * Holds the suspended state of SessionController.logHarbourAdsClick between resumptions. The five
 * L$ fields hold saved objects, result holds the value it was resumed with, and label holds the
 * step counter. invokeSuspend records the result, sets the sign bit of label, and re-enters
 * logHarbourAdsClick with four null arguments and this object as its continuation.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = 694, m = "logHarbourAdsClick")
public final class LogHarbourAdsClickContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object result;
    public int label;
    public final SessionController this$0;

    public LogHarbourAdsClickContinuation(SessionController controller, Continuation<? super LogHarbourAdsClickContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = controller;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logHarbourAdsClick(null, null, null, null, this);
    }
}
