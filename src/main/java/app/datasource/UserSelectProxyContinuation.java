/*
 * Suspension state for AdStateStore.fetchProxy: label tracks where it stopped, and result receives
 * the resumed value.
 */
package app.datasource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {275}, m = "getUserSelectProxy")
public final class UserSelectProxyContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AdStateStore this$0;

    public UserSelectProxyContinuation(AdStateStore memoryDataProvider, Continuation<? super UserSelectProxyContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = memoryDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label makes fetchProxy treat this entry as a resumption and
        // continue from its recorded step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchProxy(this);
    }
}
