/*
 * Holds the suspended state of ProtectWorker.looper at its single suspension point: four reference
 * slots, the resume point in label and the resumed value in result.
 */
package app.proxy.qos;

import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.ProtectWorker", f = "ProtectWorker.kt", l = {92}, m = "looper")
public final class ProtectWorkerLooperCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final ProtectWorker this$0;

    public ProtectWorkerLooperCont(ProtectWorker protectWorker, Continuation<? super ProtectWorkerLooperCont> completion) {
        super((Continuation) completion);
        this.this$0 = protectWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // After the sign bit is set, looper is re-entered statically with its worker and this
        // object. Its IOException passes through unchanged.
        return ProtectWorker.looper(this.this$0, this);
    }
}
