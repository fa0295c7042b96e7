/*
 * Coroutine body that records a global proxy toggle in the local log store. It reads the
 * repository's log DAO and packs the enabled flag and change code into a two-key map, which the
 * repository's toJson turns into JSON. It then hands the event name "globalProxyChange", the JSON
 * and the DAO to LogRecorder.buildRequest. create copies the captured repository, flag and code
 * into a new instance, and invoke runs the body in one pass.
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

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logGlobalProxyChange$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class GlobalProxyChangeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    // Logged unchanged under the key "c".
    public final int changeCode;
    public final SessionController repository;

    public GlobalProxyChangeLambda(SessionController repository, boolean enabled, int changeCode, Continuation<? super GlobalProxyChangeLambda> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.enabled = enabled;
        this.changeCode = changeCode;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GlobalProxyChangeLambda(repository, enabled, changeCode, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object objArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> obj = (Continuation<? super Unit>) objArg;
        return ((GlobalProxyChangeLambda) (Object) create(scope, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Extensions.throwOnFailure(value);
        LogDao qosDao = SessionController.getDatabase(repository).logDao();
        // "g" is logged as 1 when the global proxy is disabled, 0 otherwise.
        String json = SessionController.toJson(repository, MapsKt.hashMapOf(
                        new Pair<>("g", enabled ? 0 : 1),
                        new Pair<>("c", changeCode)
                ));
        // Example: enabled false with changeCode 3 gives a map with g=1 and c=3. That map is
        // serialized and passed here together with the DAO.
        LogRecorder.INSTANCE.buildRequest("globalProxyChange", json, qosDao);
        return Unit.INSTANCE;
    }
}
