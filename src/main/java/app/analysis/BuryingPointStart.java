package app.analysis;

import java.util.Iterator;
import java.util.UUID;

import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.analytics.builder.ConnOverviewBuilder;
import app.analytics.builder.DisConnectBuilder;
import app.analytics.builder.LogDefaults;
import app.analytics.builder.SingleConnectionLogBuilder;
import app.analytics.builder.TrafficLogHolder;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import app.pair.MutablePair;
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
        // Runs a fresh instance at once. The body never suspends, so the result is always Unit.
        BuryingPointStart start = new BuryingPointStart((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        start.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Class<SessionController> lockClass = SessionController.class;
        CoroutineUtils.throwOnFailure(obj);
        AppUtils appUtils = AppUtils.INSTANCE;
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        // Every builder below reads this shared id, so it must be written first. It comes from the
        // MD5 hex of a random UUID, passed through take with 16.
        LogDefaults.defaultValue = CoroutineUtils.take(appUtils.md5Hex(uuid), 16);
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
        SessionController firstController = SessionController.instance;
        Intrinsics.checkNotNull(firstController);
        ConnOverviewBuilder connectionTracker = firstController.getConnectionTracker();
        // Drop the items collected by a previous session.
        if (connectionTracker != null && connectionTracker.started) {
            connectionTracker.pending = false;
            Iterator iterator = RangesKt.until(0, connectionTracker.size).iterator();
            while (true) {
                IntIterator indices = (IntIterator) iterator;
                if (!indices.hasNext()) {
                    break;
                }
                int index = indices.nextInt();
                MutablePair<String, Object>[] items = connectionTracker.items;
                // If the array is null, the loop just runs through the remaining indices without
                // writing.
                if (items == null) {
                    continue;
                }
                items[index] = null;
            }
            connectionTracker.items = null;
        }
        // The instance is looked up again with the same locked creation as above before the pinger
        // is cleared.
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
        SingleConnectionLogBuilder serverPinger = secondController.getServerPinger();
        // Same clearing as for the connection tracker, applied to the server pinger.
        if (serverPinger != null && serverPinger.started) {
            serverPinger.pending = false;
            Iterator iterator = RangesKt.until(0, serverPinger.size).iterator();
            while (true) {
                IntIterator indices = (IntIterator) iterator;
                if (!indices.hasNext()) {
                    break;
                }
                int index = indices.nextInt();
                MutablePair<String, Object>[] items = serverPinger.items;
                if (items == null) {
                    continue;
                }
                items[index] = null;
            }
            serverPinger.items = null;
        }
        BuryingPoint buryingPoint = BuryingPoint.INSTANCE;
        ConnOverviewBuilder overview = BuryingPoint.getRepository(buryingPoint).getConnectionTracker();
        // The condition reduces to !overview.started, so a builder already marked started is left
        // untouched and is seeded only once.
        if (overview != null && ((!overview.started || !overview.isInvalid()) && !overview.started)) {
            // Initial values: "u" is the new session id, "e" is 0, and "c", "v" and "d" are -1.
            overview.putItem("u", overview.sessionId = LogDefaults.defaultValue);
            overview.putItem("e", 0);
            overview.putItem("c", -1);
            overview.putItem("v", -1);
            overview.putItem("d", -1);
            overview.started = true;
            overview.startTime = System.currentTimeMillis();
        }
        DisConnectBuilder trafficDetector = BuryingPoint.getRepository(buryingPoint).getTrafficDetector();
        if (trafficDetector != null) {
            trafficDetector.putItem("u", trafficDetector.sessionId = LogDefaults.defaultValue);
            // The traffic detector has no started check, so its id and start time are reset on
            // every start.
            trafficDetector.startTime = System.currentTimeMillis();
        }
        SingleConnectionLogBuilder connectionLog = BuryingPoint.getRepository(buryingPoint).getServerPinger();
        // Also reduces to !connectionLog.started. The new id is stored together with "d" and "r"
        // set to -1.
        if (connectionLog != null && ((!connectionLog.started || !connectionLog.isInvalid()) && !connectionLog.started)) {
            connectionLog.putItem("u", connectionLog.sessionId = LogDefaults.defaultValue);
            connectionLog.putItem("d", -1);
            connectionLog.putItem("r", -1);
            connectionLog.started = true;
            System.currentTimeMillis();
        }
        TrafficLogHolder rateLimiter = BuryingPoint.getRepository(buryingPoint).getRateLimiter();
        if (rateLimiter != null) {
            String sessionId = LogDefaults.defaultValue;
            // The rate limiter only takes the session id; its other fields are left as they are.
            rateLimiter.record.sessionId = sessionId;
        }
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BuryingPointStart((Continuation) continuation);
    }
}
