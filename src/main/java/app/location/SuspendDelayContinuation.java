/*
 * Keeps the progress of a suspended call that resumes through the static
 * LocationRepository.awaitIdle. It keeps the repository, a delay in milliseconds and two labels
 * between suspensions.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.miderex.lightsail.location.LocationRepository",
    f = "LocationRepository.kt",
    l = {125},
    m = "suspendDelay")
public final class SuspendDelayContinuation extends ContinuationImpl {

    public Object result;

    public int label;
    public final LocationRepository repository;
    public Object secondResult;

    public long delayMillis;

    public int firstLabel;

    public SuspendDelayContinuation(LocationRepository repository, Continuation<? super SuspendDelayContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value goes into secondResult; result itself is left untouched here.
        this.secondResult = result;
        // marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        // On resume the plain arguments are 0 and null; the values the call works with are held in
        // this object's fields.
        return LocationRepository.awaitIdle(this.repository, 0L, null, this);
    }
}
