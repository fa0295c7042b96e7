/*
 * Suspension state for AdStateStore.fetchStatus: label tracks where it stopped, and result
 * receives the value it resumes with.
 */
package app.datasource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {604}, m = "getUploadProbability")
public final class UploadProbabilityContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AdStateStore this$0;

    public UploadProbabilityContinuation(AdStateStore memoryDataProvider, Continuation<? super UploadProbabilityContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = memoryDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label flags a resumption, so fetchStatus continues from its recorded step
        // rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchStatus(this);
    }
}
