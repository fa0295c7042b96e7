package app.analysis;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.LogDao;

/**
 * Writes one apiCall row with keys a (apiName), p (success), e (errorCode) and d (durationMillis).
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.AnalysisRepository$logApiCall$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ApiCallLogTask extends e0.s.q.a.h implements e0.v.b.p {

    public final SessionController repository;

    public final String apiName;

    public final boolean success;

    public final int errorCode;

    public final long durationMillis;

    public ApiCallLogTask(SessionController analysisRepository, String str, boolean z, int i, long j, e0.s.g<? super ApiCallLogTask> completion) {
        super(2, (e0.s.g) completion);
        this.repository = analysisRepository;
        this.apiName = str;
        this.success = z;
        this.errorCode = i;
        this.durationMillis = j;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return new ApiCallLogTask(this.repository, this.apiName, this.success, this.errorCode, this.durationMillis, (e0.s.g) completion);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g completion = (e0.s.g) obj2;
        SessionController analysisRepository = this.repository;
        String str = this.apiName;
        // The success flag is logged as an int, true as 1 and false as 0, matching the p value
        // built in l.
        int success = this.success ? 1 : 0;
        int i = this.errorCode;
        long j = this.durationMillis;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        LogDao q = SessionController.getDatabase(analysisRepository).logDao();
        c0.a.b.a.a.J("apiCall",
                SessionController.encodeParams(analysisRepository,
                        e0.p.h.v(new e0.g<>("a", str), new e0.g<>("p", success), new e0.g<>("e", i),
                                new e0.g<>("d", j))), q);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao q = SessionController.getDatabase(this.repository).logDao();
        SessionController analysisRepository = this.repository;
        String str = this.apiName;
        boolean z = this.success;
        int i = this.errorCode;
        long j = this.durationMillis;

        // Four pairs in fixed order. h builds the same map inline, so a new key must be added in
        // both places.
        e0.g[] pairs = new e0.g[4];
        pairs[0] = new e0.g<>("a", str);
        pairs[1] = new e0.g<>("p", z ? 1 : 0);
        pairs[2] = new e0.g<>("e", i);
        pairs[3] = new e0.g<>("d", j);
        String json = SessionController.encodeParams(analysisRepository, e0.p.h.v(pairs));
        e0.o unit = e0.o.a;
        c0.a.b.a.a.J("apiCall", json, q);
        return unit;
    }
}
