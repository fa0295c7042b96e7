/*
 * Holds the paused state of ConnectionRepository.apiGetAllServers so the call can stop and later
 * resume. The arg fields, startTime and endTime keep its values across the pause. invokeSuspend
 * stores the resume value and calls the method again with this same object.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: ConnectionRepository.kt */
@DebugMetadata(c = "com.miderex.lightsail.home.ConnectionRepository", f = "ConnectionRepository.kt", l = {1068}, m = "apiGetAllServers")
public final class ApiGetAllServersContinuation extends ContinuationImpl {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object arg5;
    public Object arg6;
    public Object arg7;
    public long startTime;
    public long endTime;
    public Object result;
    public int state;
    public final ConnectionRepository repository;

    public ApiGetAllServersContinuation(ConnectionRepository repository, Continuation<? super ApiGetAllServersContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state as a resume marker and leaves the lower bits unchanged.
        this.state |= Integer.MIN_VALUE;
        return ConnectionRepository.apiGetAllServers(this.repository, this);
    }
}
