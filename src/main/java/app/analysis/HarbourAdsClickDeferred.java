/*
 * Builds the JSON payload for an ad click and hands it to LogRecorder.buildRequest, tagged
 * "harbourAdsClick", together with the controller's LogDao. Null inputs are replaced by defaults
 * before the map is built, so the payload always has the keys aid, sid, camp, uid and crt. invoke
 * delegates to a fresh copy's invokeSuspend.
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

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logHarbourAdsClick$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class HarbourAdsClickDeferred extends SuspendLambda implements Function2<Object, Object, Object> {
    // Source of both the LogDao and the buildJson conversion.
    public final SessionController this$0;
    // A null value becomes -1 under "aid".
    public final Integer $adId;
    // A null value becomes an empty string under "sid".
    public final String $slotId;
    // A null value becomes -1 under "uid".
    public final Integer $userId;
    // A null value becomes -1 under "crt".
    public final Integer $creativeType;

    public HarbourAdsClickDeferred(SessionController controller, Integer adId, String slotId, Integer userId, Integer creativeType, Continuation<? super HarbourAdsClickDeferred> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = controller;
        this.$adId = adId;
        this.$slotId = slotId;
        this.$userId = userId;
        this.$creativeType = creativeType;
    }

    @Override // Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        HarbourAdsClickDeferred deferred = new HarbourAdsClickDeferred(this.this$0, this.$adId, this.$slotId, this.$userId, this.$creativeType, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        deferred.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao logDao = SessionController.getDatabase(this.this$0).logDao();
        SessionController controller = this.this$0;
        Integer adId = this.$adId;
        String slotId = this.$slotId;
        Integer userId = this.$userId;
        Integer creativeType = this.$creativeType;
        // Example: adId 7, slotId null, userId null and creativeType 2 give aid 7, sid "", camp
        // "", uid -1 and crt 2. camp is always empty. buildJson turns this HashMap into the
        // string, so key order is not fixed here.
        String json = SessionController.buildJson(controller, MapsKt.hashMapOf(new Pair[]{new Pair<>("aid", new Integer(adId == null ? -1 : adId.intValue())), new Pair<>("sid", slotId == null ? "" : slotId), new Pair<>("camp", ""), new Pair<>("uid", new Integer(userId == null ? -1 : userId.intValue())), new Pair<>("crt", new Integer(creativeType != null ? creativeType.intValue() : -1))}));
        Unit unit = Unit.INSTANCE;
        // The LogDao fetched first is passed along with the tag and JSON.
        LogRecorder.INSTANCE.buildRequest("harbourAdsClick", json, logDao);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HarbourAdsClickDeferred(this.this$0, this.$adId, this.$slotId, this.$userId, this.$creativeType, (Continuation) continuation);
    }
}
