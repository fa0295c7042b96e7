/*
 * Writes one connection-check record into the local log table. create copies every captured value
 * into a new instance bound to a fresh continuation, and invoke runs that copy once. invokeSuspend
 * has no suspension point: it maps the values to fourteen short keys, turns the map into a string
 * with SessionController.buildParams and inserts it through the database's LogDao as a LogEntity
 * named "checkConnection". Null inputs are not dropped but written as -1 or as fixed codes.
 */
package app.analysis;

import com.miderex.core.model.ProxyQos;

import c0.e.b.o.database.dao.LogDao;
import app.db.entity.LogEntity;
import app.ads.CoroutineUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

// 记录一次连接检查结果
@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logCheckConnection$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class CheckConnectionDeferredLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionController repository;
    public final Integer code;
    public final Integer version;
    public final Integer proxyType;
    public final Long delay;
    public final boolean reused;
    public final boolean reconnectable;
    public final boolean isDirect;
    public final ProxyQos qos;
    // grade and frame are each logged twice: raw under gd and fd, and bucketed into 0 to 3 under
    // gr and fr.
    public final int grade;
    public final int frame;

    public CheckConnectionDeferredLambda(SessionController analysisRepository, Integer code, Integer version, Integer proxyType, Long delay, boolean reused, boolean reconnectable, boolean isDirect, ProxyQos proxyQos, int grade, int frame, Continuation<? super CheckConnectionDeferredLambda> continuation) {
        super(2, (Continuation) continuation);
        this.repository = analysisRepository;
        this.code = code;
        this.version = version;
        this.proxyType = proxyType;
        this.delay = delay;
        this.reused = reused;
        this.reconnectable = reconnectable;
        this.isDirect = isDirect;
        this.qos = proxyQos;
        this.grade = grade;
        this.frame = frame;
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        // Runs the fresh copy made by create, not this instance, and returns Unit whatever
        // invokeSuspend returns.
        CheckConnectionDeferredLambda lambda = (CheckConnectionDeferredLambda) (Continuation) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckConnectionDeferredLambda(this.repository, this.code, this.version, this.proxyType, this.delay, this.reused, this.reconnectable, this.isDirect, this.qos, this.grade, this.frame, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // value starts at -1, which fills in a null code, version or proxy type; it is later
        // reused to hold the fr bucket.
        int value = -1;
        int sd = 0;
        int index = 1;
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = SessionController.getDatabase(this.repository).getLogDao();

        Pair[] pairArray = new Pair[14];

        Integer code = this.code;
        if (code == null) {
            code = Integer.valueOf(value);
        }
        Pair pair = new Pair("c", code);
        pairArray[0] = pair;

        Integer version = this.version;
        if (version == null) {
            version = Integer.valueOf(value);
        }
        Pair pair2 = new Pair("v", version);
        pairArray[index] = pair2;

        Integer proxyType = this.proxyType;
        if (proxyType == null) {
            proxyType = Integer.valueOf(value);
        }
        Pair pair3 = new Pair("pt", proxyType);
        pairArray[2] = pair3;

        Long delay = this.delay;
        if (delay == null) {
            delay = -1L;
        }
        Pair pair4 = new Pair("d", delay);
        pairArray[3] = pair4;

        // r is 1 when the connection was not reused and 0 when it was; nr follows the same
        // inverted rule for reconnectable.
        Pair pair5 = new Pair("r", Integer.valueOf(!this.reused ? 1 : 0));
        pairArray[4] = pair5;

        Pair pair6 = new Pair("nr", Integer.valueOf(!this.reconnectable ? 1 : 0));
        pairArray[5] = pair6;

        ProxyQos proxyQos = this.qos;
        float floatValue = proxyQos == null ? 0.0f : new Float(proxyQos.getPing()).floatValue();
        // sr packs two digits: the tens digit is 1 for a direct route and 2 otherwise, and the
        // ones digit is 0 when the ping is above zero and 3 when it is zero, negative or qos is
        // null; for example a direct route with ping 0 gives 13, and a proxied one with ping 45
        // gives 20.
        Pair pair7 = new Pair("sr", Integer.valueOf((this.isDirect ? 1 : 2) * 10 + (floatValue > 0.0f ? 0 : 3)));
        pairArray[6] = pair7;

        // A grade above 0 maps to 0, -1 maps to 1, -2 maps to 2, and 0 or anything below -2 maps
        // to 3.
        Pair pair8 = new Pair("gr", Integer.valueOf(this.grade > 0 ? 0 : this.grade == -1 ? 1 : this.grade == -2 ? 2 : 3));
        pairArray[7] = pair8;

        // frame is bucketed the same way as grade, so frame 5 gives fr 0 and frame -7 gives fr 3.
        int frame = this.frame;
        if (frame <= 0) {
            value = frame == -1 ? 1 : frame == -2 ? 2 : 3;
        } else {
            value = 0;
        }

        pairArray[8] = new Pair("fr", Integer.valueOf(value));

        ProxyQos proxyQos2 = this.qos;
        if (proxyQos2 != null) {
            // The ping is truncated toward zero, so 45.9 becomes 45; sd stays 0 when there is no
            // qos.
            sd = (int) new Float(proxyQos2.getPing()).floatValue();
        }
        pairArray[9] = new Pair("sd", Integer.valueOf(sd));
        pairArray[10] = new Pair("gd", Integer.valueOf(this.grade));
        pairArray[11] = new Pair("fd", Integer.valueOf(this.frame));

        ProxyQos proxyQos3 = this.qos;
        // Rates are scaled by 10000, so 0.0123 becomes about 123.0; without qos the stored value
        // is -10000.0.
        float floatValue2 = (proxyQos3 == null ? -1.0f : new Float(proxyQos3.getErrorRate()).floatValue()) * 10000;
        pairArray[12] = new Pair("er", Float.valueOf(floatValue2));

        ProxyQos proxyQos4 = this.qos;
        float floatValue3 = (proxyQos4 == null ? -1.0f : new Float(proxyQos4.getDropRate()).floatValue()) * 10000;
        pairArray[13] = new Pair("dr", Float.valueOf(floatValue3));

        String buildParams = SessionController.buildParams(this.repository, MapsKt.hashMapOf(pairArray));

        Unit unit = Unit.INSTANCE;
        logDao.insert(new LogEntity("checkConnection", buildParams));

        return unit;
    }
}
