/*
 * Coroutine body that appends a batch of proxy QoS entries to the QoS record held by the shared
 * SessionController. It first makes sure that singleton exists, building it from the LogApi
 * service and the NetworkRepository instance when needed. It adds the whole list only if a record
 * exists and is not closed. create copies the captured list into a new instance, and invoke runs
 * the body at once.
 */
package app.analysis;

import app.analytics.api.LogApi;
import app.analysis.qos.ProxyQosRecord;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import app.util.Extensions;
import com.miderex.core.model.ProxyQos;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$proxyQosList$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class ProxyQosListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Held by reference; its elements are added to the record by addAll when the body runs.
    public final List<ProxyQos> proxyQosList;

    public ProxyQosListLambda(List<ProxyQos> proxyQosList, Continuation<? super ProxyQosListLambda> continuation) {
        super(2, (Continuation) continuation);
        this.proxyQosList = proxyQosList;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProxyQosListLambda(proxyQosList, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object objArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> obj = (Continuation<? super Unit>) objArg;
        return ((ProxyQosListLambda) (Object) create(scope, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Extensions.throwOnFailure(value);
        // Lazily creates the shared repository instance (double-checked locking).
        if (SessionController.instance == null) {
            synchronized (SessionController.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.getService(LogApi.class);
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController repository = SessionController.instance;
        ProxyQosRecord qosRecord = repository.getQosRecord();
        if (qosRecord != null) {
            // Entries that arrive after the record is closed, or when there is no record, are
            // dropped, not kept for a later record.
            if (!qosRecord.isClosed()) {
                qosRecord.proxyQosList.addAll(proxyQosList);
            }
        }
        return Unit.INSTANCE;
    }
}
