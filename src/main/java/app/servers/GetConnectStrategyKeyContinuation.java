/*
 * Holds the state of one suspended call and, when resumed, hands control back to
 * ProxyManager.buildKey with this same object as its continuation, returning whatever buildKey
 * returns. The completion given to the constructor goes to ContinuationImpl, and connectionUtils
 * fixes which ProxyManager is re-entered.
 */
package app.servers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ConnectionUtils.getConnectStrategyKey.
@DebugMetadata(c = "com.miderex.lightsail.datasource.connection.ConnectionUtils", f = "ConnectionUtils.kt", l = 42, m = "getConnectStrategyKey")
public final class GetConnectStrategyKeyContinuation extends ContinuationImpl {
    public int savedParam;
    public int label;
    public Object result;
    public final ProxyManager connectionUtils;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the low bits; for example a
        // label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.connectionUtils.buildKey(0, this);
    }

    public GetConnectStrategyKeyContinuation(ProxyManager connectionUtils, Continuation<? super GetConnectStrategyKeyContinuation> completion) {
        super((Continuation) completion);
        this.connectionUtils = connectionUtils;
    }
}
