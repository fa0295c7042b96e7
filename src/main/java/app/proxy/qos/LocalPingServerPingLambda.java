package app.proxy.qos;

import app.ads.CoroutineUtils;

@e0.s.q.a.e(c = "com.miderex.core.proxy.LocalPingServer$ping$4$1$1", f = "LocalPingServer.kt", l = {}, m = "invokeSuspend")
public final class LocalPingServerPingLambda extends e0.s.q.a.h implements e0.v.b.p {
    // Arity 2 covers the ignored input value and the completion.
    public LocalPingServerPingLambda(e0.s.g<? super LocalPingServerPingLambda> completion) {
        super(2, (e0.s.g) completion);
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion) {
        return (e0.s.g<e0.o>) (e0.s.g) new LocalPingServerPingLambda((e0.s.g) completion);
    }

    @Override
    public Object h(Object value, Object completionArg) {
        e0.s.g completion = (e0.s.g) completionArg;
        if (completion != null) {
            // The context is read but not used. h returns the same constant as l without
            // suspending.
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Object l(Object result) {
        // A failed result is raised here before the constant is returned.
        CoroutineUtils.throwOnFailure(result);
        return e0.o.a;
    }
}
