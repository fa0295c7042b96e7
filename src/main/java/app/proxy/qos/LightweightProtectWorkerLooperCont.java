/*
 * Holds the suspended state of LightweightProtectWorker.looper, which has one suspension point.
 * The four L$ fields keep references that must survive a suspension, label records where to
 * resume, and result carries the value looper is resumed with.
 */
package app.proxy.qos;

import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.LightweightProtectWorker", f = "LightweightProtectWorker.kt", l = {71}, m = "looper")
public final class LightweightProtectWorkerLooperCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final LightweightProtectWorker this$0;

    public LightweightProtectWorkerLooperCont(LightweightProtectWorker lightweightProtectWorker, Continuation<? super LightweightProtectWorkerLooperCont> completion) {
        super((Continuation) completion);
        this.this$0 = lightweightProtectWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        // Setting the sign bit tells looper that it is being resumed with this existing object
        // rather than started fresh. invokeSuspend declares IOException because an exception from
        // looper passes straight through it.
        this.label |= Integer.MIN_VALUE;
        return LightweightProtectWorker.looper(this.this$0, this);
    }
}
