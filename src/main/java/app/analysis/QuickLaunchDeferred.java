/*
 * Sends one quickLaunch log request carrying two strings and three flags. invokeSuspend takes the
 * LogDao from the controller's database, turns the five values into a map, runs it through
 * SessionController.buildParams, and passes the result to LogRecorder.buildRequest. invoke goes
 * through create, so the body runs on a fresh copy holding the same captured values.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.LogDao;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logQuickLaunch$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class QuickLaunchDeferred extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $appKey;
    public final boolean $isRealtime;
    public final boolean $isSuccess;
    public final boolean $isUser;
    public final String $pageKey;
    // Source of the database and of buildParams. create passes it to the copy unchanged.
    public final SessionController repository;

    public QuickLaunchDeferred(SessionController sessionController, String appKey, String pageKey, boolean isUser, boolean isSuccess, boolean isRealtime, Continuation<? super QuickLaunchDeferred> completion) {
        super(2, (Continuation) completion);
        this.repository = sessionController;
        this.$appKey = appKey;
        this.$pageKey = pageKey;
        this.$isUser = isUser;
        this.$isSuccess = isSuccess;
        this.$isRealtime = isRealtime;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SessionController sessionController = this.repository;
        String appKey = this.$appKey;
        String pageKey = this.$pageKey;
        return (Continuation<Unit>) (Continuation) new QuickLaunchDeferred(sessionController, appKey, pageKey, this.$isUser, this.$isSuccess, this.$isRealtime, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        // create copies every captured field into a new instance, and the body then runs on that
        // copy rather than on this one.
        QuickLaunchDeferred deferred = (QuickLaunchDeferred) (Object) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        deferred.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = SessionController.getDatabase(this.repository).getLogDao();
        SessionController sessionController = this.repository;
        // Example: appKey "k", pageKey "p1", isUser true, isSuccess true, isRealtime false yields
        // a=k, p=p1, u=0, s=1, r=0.
        Pair[] pairs = new Pair[5];
        // The two strings go into the map without a null check, unlike the ids in the ad-show
        // logger.
        pairs[0] = new Pair<>("a", this.$appKey);
        pairs[1] = new Pair<>("p", this.$pageKey);
        // "u" is sent inverted
        pairs[2] = new Pair<>("u", new Integer(1 ^ (this.$isUser ? 1 : 0)));
        pairs[3] = new Pair<>("s", new Integer(this.$isSuccess ? 1 : 0));
        // Booleans become 1 for true and 0 for false. Only "u" is flipped.
        pairs[4] = new Pair<>("r", new Integer(this.$isRealtime ? 1 : 0));
        String params = SessionController.buildParams(sessionController, MapsKt.hashMapOf(pairs));
        Unit unit = Unit.INSTANCE;
        LogRecorder.INSTANCE.buildRequest("quickLaunch", params, logDao);
        return unit;
    }
}
