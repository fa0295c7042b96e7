/*
 * Writes one "apiCall" row to the local log table for a single API call. The repository, API name,
 * success flag, error code and duration are captured in the constructor. invokeSuspend turns them
 * into a four-key map, encodes it with SessionController.encodeParams and inserts it through the
 * repository's LogDao. invoke does the same insert directly rather than going through create and
 * invokeSuspend. create copies every captured value into a new task bound to a fresh completion.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.LogDao;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logApiCall$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ApiCallLogTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SessionController repository;

    public final String apiName;

    public final boolean success;

    public final int errorCode;

    public final long durationMillis;

    public ApiCallLogTask(SessionController analysisRepository, String str, boolean z, int i, long j, Continuation<? super ApiCallLogTask> completion) {
        super(2, (Continuation) completion);
        this.repository = analysisRepository;
        this.apiName = str;
        this.success = z;
        this.errorCode = i;
        this.durationMillis = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ApiCallLogTask(this.repository, this.apiName, this.success, this.errorCode, this.durationMillis, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        SessionController analysisRepository = this.repository;
        String str = this.apiName;
        // The boolean goes into the map as 1 or 0 under key "p", so a successful call logs p=1.
        int success = this.success ? 1 : 0;
        int i = this.errorCode;
        long j = this.durationMillis;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        LogDao q = SessionController.getDatabase(analysisRepository).logDao();
        q.insert(new app.db.entity.LogEntity("apiCall",
                SessionController.encodeParams(analysisRepository,
                        MapsKt.hashMapOf(new Pair<>("a", str), new Pair<>("p", success), new Pair<>("e", i),
                                new Pair<>("d", j)))));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Runs before any database work, so a failed resume result stops the task before a row is
        // written.
        CoroutineUtils.throwOnFailure(obj);
        LogDao q = SessionController.getDatabase(this.repository).logDao();
        SessionController analysisRepository = this.repository;
        String str = this.apiName;
        boolean z = this.success;
        int i = this.errorCode;
        long j = this.durationMillis;

        // Keys are single letters: a is the API name, p is success as 1 or 0, e is the error code
        // and d is the duration. A failed call named "login" with code 500 after 320 ms gives
        // a=login, p=0, e=500, d=320 before encoding.
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair<>("a", str);
        pairs[1] = new Pair<>("p", z ? 1 : 0);
        pairs[2] = new Pair<>("e", i);
        pairs[3] = new Pair<>("d", j);
        String json = SessionController.encodeParams(analysisRepository, MapsKt.hashMapOf(pairs));
        Unit unit = Unit.INSTANCE;
        q.insert(new app.db.entity.LogEntity("apiCall", json));
        return unit;
    }
}
