/*
 * Writes one single-connection record into the local log table. invokeSuspend takes the LogDao
 * from the repository's database and inserts a LogEntity named "singleConnection" whose parameter
 * text is the captured name. create copies the repository and name into a new instance, and invoke
 * runs that copy.
 */
package app.analysis;

import app.db.entity.LogEntity;
import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// 记录一次单连接日志
@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logSingleConnect$2$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class SingleConnectDeferredLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // repository supplies the database; name is stored as it is, without going through buildParams
    // as the check-connection record does.
    public final SessionController repository;
    public final String name;

    public SingleConnectDeferredLambda(SessionController analysisRepository, String name, Continuation<? super SingleConnectDeferredLambda> continuation) {
        super(2, (Continuation) continuation);
        this.repository = analysisRepository;
        this.name = name;
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        return ((SingleConnectDeferredLambda) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SingleConnectDeferredLambda(this.repository, this.name, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String str = "singleConnection";
        CoroutineUtils.throwOnFailure(result);
        // There is no suspension point and no null check on name here, so a null name is handled
        // only by whatever the LogEntity constructor does with it.
        SessionController.getDatabase(this.repository).getLogDao().insert(new LogEntity(str, this.name));
        return Unit.INSTANCE;
    }
}
