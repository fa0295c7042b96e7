/*
 * Keeps the state of a suspended ProxyManager call. invokeSuspend records the resumed value in
 * result, sets the top bit of label and calls selectServer again, so each call to invokeSuspend
 * passes this same object back. savedList, savedTime and savedServers are public and not touched
 * here.
 */
package app.servers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ConnectionUtils.getValidServers.
@DebugMetadata(c = "com.miderex.lightsail.datasource.connection.ConnectionUtils", f = "ConnectionUtils.kt", l = {52, 57, 61, 62}, m = "getValidServers")
public final class GetValidServersContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedList;
    public long savedTime;
    public Object savedServers;
    public final ProxyManager connectionUtils;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps earlier label bits: 3 | Integer.MIN_VALUE is 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.connectionUtils.selectServer(0, 0L, this);
    }

    public GetValidServersContinuation(ProxyManager connectionUtils, Continuation<? super GetValidServersContinuation> completion) {
        super((Continuation) completion);
        this.connectionUtils = connectionUtils;
    }
}
