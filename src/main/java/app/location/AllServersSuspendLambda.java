package app.location;

import app.ads.CoroutineUtils;

import com.miderex.lightsail.location.model.AllServers2;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

@e(
    c = "com.miderex.lightsail.location.LocationRepository$getAllServers$3$4$1",
    f = "LocationRepository.kt",
    l = {},
    m = "invokeSuspend"
)
public final class AllServersSuspendLambda extends h implements p {

    public Object result;

    public AllServersSuspendLambda(g<? super AllServersSuspendLambda> completion) {
        super(2, (g) completion);
    }

    @Override
    public final g<o> e(Object value, g<?> completion) {
        // Each invocation gets a fresh instance carrying its own value, so values are not shared
        // between calls.
        AllServersSuspendLambda lambda = new AllServersSuspendLambda((g) completion);
        lambda.result = value;
        return (g<o>) (g) lambda;
    }

    @Override
    public Object h(Object value, Object completion) {
        // Anything other than an AllServers2 or null fails this cast with ClassCastException.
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
        // Rethrows if resumed with a failure. Otherwise returns the value stored by e.
        CoroutineUtils.throwOnFailure($result);
        AllServers2 server = (AllServers2) this.result;
        return server;
    }
}
