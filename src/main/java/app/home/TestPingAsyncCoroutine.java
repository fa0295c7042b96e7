package app.home;

import app.ads.CoroutineUtils;

/**
 * Its result is always -1, and the resumed value is checked only for failure.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.TestPingRepository$testPingAsync$1", f = "TestPingRepository.kt", l = {}, m = "invokeSuspend")
public final class TestPingAsyncCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> continuation) {
        return (e0.s.g<e0.o>) (e0.s.g) new TestPingAsyncCoroutine((e0.s.g) continuation);
    }

    @Override
    public Object h(Object scope, Object completion) {
        e0.s.g continuation = (e0.s.g) completion;
        // The fresh instance's result is dropped, and -1 is returned directly.
        new TestPingAsyncCoroutine(continuation).l(e0.o.a);
        return Integer.valueOf(-1);
    }

    public TestPingAsyncCoroutine(e0.s.g<? super TestPingAsyncCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
    }

    @Override
    public final Object l(Object obj) {
        // A failed result throws here before -1 is returned.
        CoroutineUtils.throwOnFailure(obj);
        return Integer.valueOf(-1);
    }
}
