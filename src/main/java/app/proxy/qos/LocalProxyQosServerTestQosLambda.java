package app.proxy.qos;

import app.ads.CoroutineUtils;

@e0.s.q.a.e(c = "com.miderex.core.proxy.LocalProxyQosServer$testQos$6$1$1", f = "LocalProxyQosServer.kt", l = {}, m = "invokeSuspend")
public final class LocalProxyQosServerTestQosLambda extends e0.s.q.a.h implements e0.v.b.p {
    // Holds the Boolean captured by e. l hands it back as its result.
    public boolean $it;

    public LocalProxyQosServerTestQosLambda(e0.s.g<? super LocalProxyQosServerTestQosLambda> completion) {
        super(2, (e0.s.g) completion);
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion) {
        LocalProxyQosServerTestQosLambda localProxyQosServerTestQosLambda = new LocalProxyQosServerTestQosLambda((e0.s.g) completion);
        // value must be a non-null Boolean. Anything else fails the cast, and null fails unboxing.
        localProxyQosServerTestQosLambda.$it = (Boolean) value;
        return (e0.s.g<e0.o>) (e0.s.g) localProxyQosServerTestQosLambda;
    }

    @Override
    public Object h(Object value, Object completionArg) {
        boolean it = (Boolean) value;
        e0.s.g completion = (e0.s.g) completionArg;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(e0.o.a);
        // h returns its own argument directly rather than going through e and l.
        return it;
    }

    @Override
    public final Object l(Object result) {
        // A failed result is raised before $it is returned.
        CoroutineUtils.throwOnFailure(result);
        return this.$it;
    }
}
