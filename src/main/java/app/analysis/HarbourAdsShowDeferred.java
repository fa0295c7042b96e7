/*
 * Builds the parameter string for an ad-show log entry and hands it to LogRecorder.buildRequest,
 * with the event name "showHarbourAds" and the controller's LogDao. The four captured values may
 * be null, and each null is replaced before the map is built, so the map always holds five keys.
 * The SessionController passed in supplies both the database and buildParams. invoke copies this
 * lambda through the constructor and runs invokeSuspend on the copy.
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

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logHarbourAdsShow$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class HarbourAdsShowDeferred extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer $adId;
    public final Integer $creativeId;
    public final String $sessionId;
    public final Integer $userId;
    // The controller whose database and parameter builder are used. create and invoke pass it on
    // unchanged.
    public final SessionController repository;

    public HarbourAdsShowDeferred(SessionController sessionController, Integer adId, String sessionId, Integer userId, Integer creativeId, Continuation<? super HarbourAdsShowDeferred> completion) {
        super(2, (Continuation) completion);
        this.repository = sessionController;
        this.$adId = adId;
        this.$sessionId = sessionId;
        this.$userId = userId;
        this.$creativeId = creativeId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HarbourAdsShowDeferred(this.repository, this.$adId, this.$sessionId, this.$userId, this.$creativeId, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        HarbourAdsShowDeferred deferred = new HarbourAdsShowDeferred(this.repository, this.$adId, this.$sessionId, this.$userId, this.$creativeId, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        deferred.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = SessionController.getDatabase(this.repository).getLogDao();
        SessionController sessionController = this.repository;
        // Example: adId null, sessionId "s9", userId 42, creativeId null gives aid -1, sid "s9",
        // camp "", uid 42, crt -1.
        Pair[] pairs = new Pair[5];
        Integer adId = this.$adId;
        // -1 replaces a missing id, so a real id of -1 looks the same as null in the log.
        pairs[0] = new Pair<>("aid", new Integer(adId == null ? -1 : adId.intValue()));
        String sessionId = this.$sessionId;
        pairs[1] = new Pair<>("sid", sessionId == null ? "" : sessionId);
        // The camp entry is always an empty string here.
        pairs[2] = new Pair<>("camp", "");
        Integer userId = this.$userId;
        pairs[3] = new Pair<>("uid", new Integer(userId == null ? -1 : userId.intValue()));
        Integer creativeId = this.$creativeId;
        pairs[4] = new Pair<>("crt", new Integer(creativeId == null ? -1 : creativeId.intValue()));
        String params = SessionController.buildParams(sessionController, MapsKt.hashMapOf(pairs));
        Unit unit = Unit.INSTANCE;
        // buildParams runs before this call, so if it throws, no request is built.
        LogRecorder.INSTANCE.buildRequest("showHarbourAds", params, logDao);
        return unit;
    }
}
