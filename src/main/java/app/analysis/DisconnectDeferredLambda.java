/*
 * Coroutine body that writes one "disconnect" row, tagged with the given action, into the log
 * table of the repository's database. A caller builds it with the repository and the action. The
 * coroutine machinery calls create to copy those captured values into a fresh instance bound to a
 * continuation, and invoke builds that instance and runs invokeSuspend at once.
 */
package app.analysis;

import app.db.entity.LogEntity;
import app.util.Extensions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logDisconnect$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class DisconnectDeferredLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String action;
    public final SessionController repository;

    public DisconnectDeferredLambda(SessionController repository, String action, Continuation<? super DisconnectDeferredLambda> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.action = action;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DisconnectDeferredLambda(repository, action, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object objArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> obj = (Continuation<? super Unit>) objArg;
        return ((DisconnectDeferredLambda) (Object) create(scope, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Extensions.throwOnFailure(value);
        // The body never suspends, so the insert and the Unit return happen in one pass on
        // whatever dispatcher the caller launched it on.
        SessionController.getDatabase(repository).logDao().insert(new LogEntity("disconnect", action));
        return Unit.INSTANCE;
    }
}
