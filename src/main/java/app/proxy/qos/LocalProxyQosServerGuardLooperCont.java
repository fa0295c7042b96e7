/*
 * Holds the suspended state of ProcessSupervisor.looper across its suspension points. It has two
 * reference slots, plus I$0 and J$0 for an int and a long that must survive a suspension, the
 * resume point in label and the resumed value in result.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.LocalProxyQosServer$Guard", f = "LocalProxyQosServer.kt", l = {611, 630, 630}, m = "looper")
public final class LocalProxyQosServerGuardLooperCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int I$0;
    public long J$0;
    public Object result;
    public int label;
    public final ProcessSupervisor this$0;

    public LocalProxyQosServerGuardLooperCont(ProcessSupervisor processSupervisor, Continuation<? super LocalProxyQosServerGuardLooperCont> completion) {
        super((Continuation) completion);
        this.this$0 = processSupervisor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // looper is called on the supervisor instance itself, with this object as its only
        // argument.
        return this.this$0.looper(this);
    }
}
