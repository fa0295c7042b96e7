package app.home;

import app.ads.CoroutineUtils;

/**
 * Coroutine block that returns the value it was started with: e stores it in result, l returns it
 * cast to l0.m1, and h returns its first argument.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ConnectionRepository$apiGetAllServers$4$5$1", f = "ConnectionRepository.kt", l = {}, m = "invokeSuspend")
public final class ApiServersResultJob extends e0.s.q.a.h implements e0.v.b.p {
    public Object result;

    public ApiServersResultJob(e0.s.g<? super ApiServersResultJob> continuation) {
        super(2, (e0.s.g) continuation);
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        ApiServersResultJob job = new ApiServersResultJob((e0.s.g) completion);
        job.result = obj;
        return (e0.s.g<e0.o>) (e0.s.g) job;
    }

    @Override
    public Object h(Object serverListResult, Object continuation) {
        l0.m1 response = (l0.m1) serverListResult;
        e0.s.g completion = (e0.s.g) continuation;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(e0.o.a);
        return response;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // null passes the cast; any other type throws ClassCastException.
        return (l0.m1) this.result;
    }
}
