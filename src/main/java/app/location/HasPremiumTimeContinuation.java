package app.location;

import e0.s.g;
import e0.s.q.a.c;
import e0.s.q.a.e;

@e(
    c = "com.miderex.lightsail.location.LocationRepository",
    f = "LocationRepository.kt",
    l = {411},
    m = "hasPremiumTime")
public final class HasPremiumTimeContinuation extends c {

    public Object result;
    public int label;
    public final LocationRepository repository;


    public HasPremiumTimeContinuation(LocationRepository repository, g<? super HasPremiumTimeContinuation> completion) {
        super((g) completion);
        this.repository = repository;

    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters hasPremiumTime with this object, so the call resumes at the saved label.
        return this.repository.hasPremiumTime(this);
    }
}
