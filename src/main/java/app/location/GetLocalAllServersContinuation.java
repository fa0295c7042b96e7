/*
 * Keeps the progress of a suspended fetchServers call on a LocationRepository. label and result
 * are all it needs between suspensions, so it has no extra state fields.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.miderex.lightsail.location.LocationRepository",
    f = "LocationRepository.kt",
    l = {613, 615},
    m = "getLocalAllServers")
public final class GetLocalAllServersContinuation extends ContinuationImpl {

    public Object result;
    // The step the suspended call had reached; its sign bit is set on resume.
    public int label;
    public final LocationRepository repository;


    public GetLocalAllServersContinuation(LocationRepository repository, Continuation<? super GetLocalAllServersContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters the call with this object so it continues from the saved label.
        return this.repository.fetchServers(this);
    }
}
