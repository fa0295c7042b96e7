package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Resume state for getAllServers. The resumed value travels in result, not as an argument.
 */
@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {212}, m = "getAllServers")
public final class GetAllServersContinuation extends e0.s.q.a.c {
    public Object result;
    public int label;
    public final AdStateStore memoryDataProvider;

    public GetAllServersContinuation(AdStateStore memoryDataProvider, Continuation<? super GetAllServersContinuation> gVar) {
        super((Continuation) gVar);
        this.memoryDataProvider = memoryDataProvider;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the low 31 bits, e.g. label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.memoryDataProvider.getAllServers(this);
    }
}
