/*
 * Begins a new analytics session. It derives a fresh session id, publishes it in
 * LogDefaults.DEFAULT_VALUE and NetworkState, and clears leftover items from the connection
 * tracker and server pinger of SessionController.instance. It then seeds the overview, disconnect,
 * single-connection and traffic log builders obtained through AnalyticsLogger.getInstance with
 * that id. DEFAULT_VALUE is assigned before any builder reads it, so every builder touched here
 * receives the same id.
 */
package app.analysis;

import java.util.Iterator;
import java.util.UUID;

import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.analytics.builder.ConnOverviewBuilder;
import app.analytics.builder.DisConnectBuilder;
import app.analytics.builder.LogDefaults;
import app.traffic.log.model.LogSingleConnectionBuilder;
import app.traffic.log.model.NetworkState;
import app.analytics.builder.TrafficLogHolder;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import app.pair.MutablePair;
import app.traffic.log.model.LogItem;
import app.proxy.util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$start$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class BuryingPointStart extends SuspendLambda implements Function2<Object, Object, Object> {

    public BuryingPointStart(Continuation<? super BuryingPointStart> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override // Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        BuryingPointStart start = new BuryingPointStart((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        start.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Class object used as the monitor for both lazy-creation blocks below, the same lock the
        // other lambdas use for SessionController.instance.
        Class<SessionController> lockClass = SessionController.class;
        CoroutineUtils.throwOnFailure(obj);
        AppUtils appUtils = AppUtils.INSTANCE;
        // A random UUID string is hashed to hex and cut by CoroutineUtils.take to 16 characters.
        // The id therefore differs on each call, and every builder below stores this one value.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        LogDefaults.DEFAULT_VALUE = CoroutineUtils.take(appUtils.md5Hex(uuid), 16);
        // The Kotlin single-connection builder checks its session id against NetworkState.
        NetworkState.INSTANCE.setCurrentNetwork(LogDefaults.DEFAULT_VALUE);
        // Lazily create the shared repository instance.
        if (SessionController.instance == null) {
            synchronized (lockClass) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.createService(LogApi.class);
                    NetworkRepository companion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        // Instance captured for the clearing steps only; seeding later reads builders through
        // AnalyticsLogger instead.
        SessionController firstController = SessionController.instance;
        Intrinsics.checkNotNull(firstController);
        ConnOverviewBuilder connectionTracker = firstController.getConnectionTracker();
        // Drop the items collected by a previous session.
        if (connectionTracker != null && connectionTracker.getStarted()) {
            // Only the pending flag and the items change here. getStarted() stays true, so the
            // overview is not reseeded further down.
            connectionTracker.setPending(false);
            // Walks indices 0 up to getSize(), exclusive, re-reading getItems() on every pass.
            // With size 3 it nulls slots 0, 1 and 2. A null array makes each index skip, and
            // getSize() must not exceed the array length.
            Iterator iterator = RangesKt.until(0, connectionTracker.getSize()).iterator();
            while (true) {
                IntIterator indices = (IntIterator) iterator;
                if (!indices.hasNext()) {
                    break;
                }
                int index = indices.nextInt();
                MutablePair<String, Object>[] items = connectionTracker.getItems();
                if (items == null) {
                    continue;
                }
                items[index] = null;
            }
            // Once the slots are nulled, the builder's array reference itself is set to null.
            connectionTracker.setItems(null);
        }
        // Same lazy creation as above. The first block has already set the instance, so normally
        // only the read happens.
        if (SessionController.instance == null) {
            synchronized (lockClass) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.createService(LogApi.class);
                    NetworkRepository companion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController secondController = SessionController.instance;
        Intrinsics.checkNotNull(secondController);
        LogSingleConnectionBuilder serverPinger = secondController.getServerPinger();
        // The server pinger is reset like the tracker, but keyed on getOpen() and with
        // setValid(false). getOpen() stays true afterwards.
        if (serverPinger != null && serverPinger.getOpen()) {
            serverPinger.setValid(false);
            Iterator iterator = RangesKt.until(0, serverPinger.getSize()).iterator();
            while (true) {
                IntIterator indices = (IntIterator) iterator;
                if (!indices.hasNext()) {
                    break;
                }
                int index = indices.nextInt();
                LogItem<String, Object>[] items = serverPinger.getItems();
                if (items == null) {
                    continue;
                }
                items[index] = null;
            }
            serverPinger.setItems(null);
        }
        AnalyticsLogger buryingPoint = AnalyticsLogger.INSTANCE;
        ConnOverviewBuilder overview = AnalyticsLogger.getInstance(buryingPoint).getConnectionTracker();
        // The condition reduces to !overview.getStarted(): when started is false both halves hold,
        // and when it is true the last half fails. isInvalid() therefore never decides the
        // outcome, and an overview that is already started is left as it is.
        if (overview != null && ((!overview.getStarted() || !overview.isInvalid()) && !overview.getStarted())) {
            overview.setSessionId(LogDefaults.DEFAULT_VALUE);
            // Seed values: "u" is the session id, "e" starts at 0, and "c", "v" and "d" start at
            // -1. started is set only after these are in place.
            overview.putItem("u", LogDefaults.DEFAULT_VALUE);
            overview.putItem("e", 0);
            overview.putItem("c", -1);
            overview.putItem("v", -1);
            overview.putItem("d", -1);
            overview.setStarted(true);
            overview.setStartTime(System.currentTimeMillis());
        }
        // The disconnect builder has no started check, so every call overwrites its session id,
        // "u" and start time.
        DisConnectBuilder trafficDetector = AnalyticsLogger.getInstance(buryingPoint).getTrafficDetector();
        if (trafficDetector != null) {
            trafficDetector.setSessionId(LogDefaults.DEFAULT_VALUE);
            trafficDetector.putItem("u", LogDefaults.DEFAULT_VALUE);
            trafficDetector.setStartTime(System.currentTimeMillis());
        }
        LogSingleConnectionBuilder connectionLog = AnalyticsLogger.getInstance(buryingPoint).getServerPinger();
        // Like the overview test, this reduces to !connectionLog.getOpen(), and isCompleted()
        // never changes the result.
        if (connectionLog != null && ((!connectionLog.getOpen() || !connectionLog.isCompleted()) && !connectionLog.getOpen())) {
            // setNetworkType receives the session id, the same value given to
            // NetworkState.setCurrentNetwork above.
            connectionLog.setNetworkType(LogDefaults.DEFAULT_VALUE);
            connectionLog.putValue("u", LogDefaults.DEFAULT_VALUE);
            connectionLog.putValue("d", -1);
            connectionLog.putValue("r", -1);
            connectionLog.setOpen(true);
            System.currentTimeMillis();
        }
        // The traffic log only gets the session id, written through its trafficLog field directly.
        TrafficLogHolder rateLimiter = AnalyticsLogger.getInstance(buryingPoint).getRateLimiter();
        if (rateLimiter != null) {
            String sessionId = LogDefaults.DEFAULT_VALUE;
            rateLimiter.trafficLog.setSessionId(sessionId);
        }
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The lambda captures nothing, so the copy carries only the new continuation.
        return (Continuation<Unit>) (Continuation) new BuryingPointStart((Continuation) continuation);
    }
}
