/*
 * Bridges a resumed coroutine back into ProxyManager.register. invokeSuspend saves the incoming
 * value in result, raises the sign bit of label and returns register's own return value. The four
 * saved fields are public and written nowhere in this class, so what they hold depends on
 * register.
 */
package app.servers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ConnectionUtils.preTestingServers.
@DebugMetadata(c = "com.miderex.lightsail.datasource.connection.ConnectionUtils", f = "ConnectionUtils.kt", l = {21, 28, 31, 31}, m = "preTestingServers")
public final class PreTestingServersContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedServers;
    public Object savedList;
    public Object savedEntry;
    public long savedTime;
    public final ProxyManager connectionUtils;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connectionUtils.register(0, this);
    }

    public PreTestingServersContinuation(ProxyManager connectionUtils, Continuation<? super PreTestingServersContinuation> completion) {
        super((Continuation) completion);
        this.connectionUtils = connectionUtils;
    }
}
