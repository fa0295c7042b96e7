/*
 * Coroutine body that records a view in the local log store. It takes the repository's log DAO and
 * turns viewName and fromName into a two-key JSON object via toJson. It then passes the event name
 * "userViews", that JSON and the DAO to LogRecorder.buildRequest. create copies the three captured
 * values into a new instance, and invoke runs its body in one pass.
 */
package app.analysis;

import c0.e.b.o.database.dao.LogDao;
import app.util.Extensions;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logUserView$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class UserViewLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String viewName;
    // Supplies both the database and the toJson helper that the body uses.
    public final SessionController repository;
    public final String fromName;

    public UserViewLambda(SessionController repository, String viewName, String fromName, Continuation<? super UserViewLambda> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.viewName = viewName;
        this.fromName = fromName;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserViewLambda(repository, viewName, fromName, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object objArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> obj = (Continuation<? super Unit>) objArg;
        return ((UserViewLambda) (Object) create(scope, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Extensions.throwOnFailure(value);
        LogDao qosDao = SessionController.getDatabase(repository).logDao();
        // Null names become empty strings, so both keys get a string value: viewName "Home" with a
        // null fromName gives v="Home" and f="".
        String name0 = viewName == null ? "" : viewName;
        String name1 = fromName == null ? "" : fromName;
        String json = SessionController.toJson(repository, MapsKt.hashMapOf(new Pair<>("v", name0), new Pair<>("f", name1)));
        LogRecorder.INSTANCE.buildRequest("userViews", json, qosDao);
        return Unit.INSTANCE;
    }
}
