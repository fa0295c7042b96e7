package app.location;

import app.ads.CoroutineUtils;

import com.miderex.lightsail.location.model.AllServers2;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

@e(
    c = "com.miderex.lightsail.location.LocationRepository$startUpdatingJob$1$1$5$1",
    f = "LocationRepository.kt",
    l = {},
    m = "invokeSuspend"
)
public final class StartUpdatingServersLambda extends h implements p {

    public Object result;

    public StartUpdatingServersLambda(g<? super StartUpdatingServersLambda> completion) {
        super(2, (g) completion);
    }

    @Override
    public final g<o> e(Object value, g<?> completion) {
        // A new instance per call holds that call's value, so concurrent calls do not overwrite
        // each other.
        StartUpdatingServersLambda lambda = new StartUpdatingServersLambda((g) completion);
        lambda.result = value;
        return (g<o>) (g) lambda;
    }

    @Override
    public Object h(Object value, Object completion) {
        // The cast rejects anything but AllServers2 or null with ClassCastException.
        AllServers2 server = (AllServers2) value;
        g continuation = (g) completion;
        if (continuation != null) {
            continuation.getContext();
        }
        CoroutineUtils.throwOnFailure(o.a);
        return server;
    }

    @Override
    public final Object l(Object $result) {
        // A failure result is rethrown here. On success, the server stored by e is returned.
        CoroutineUtils.throwOnFailure($result);
        AllServers2 server = (AllServers2) this.result;
        return server;
    }
}
