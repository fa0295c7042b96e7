/*
 * Keeps the progress of a suspended fetchAllServers call on a LocationRepository so the call can
 * resume where it stopped. label records the step reached. The four state fields and the two saved
 * long values keep intermediate data alive between suspensions.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.miderex.lightsail.location.LocationRepository",
    f = "LocationRepository.kt",
    l = {437, 649, 594, 597},
    m = "getAllServers")
public final class GetAllServersContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LocationRepository repository;
    public Object firstState;
    public Object secondState;
    public Object thirdState;
    public Object fourthState;
    public long savedTimeA;
    public long savedTimeB;

    public GetAllServersContinuation(LocationRepository repository, Continuation<? super GetAllServersContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        // Hands this same object back, so the call finds its label and saved fields and does not
        // start over.
        return this.repository.fetchAllServers(this);
    }
}
