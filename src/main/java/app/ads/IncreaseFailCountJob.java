/*
 * Coroutine body that adds delta to the failure count AdsRepository.failCounts keeps for one ad
 * type, then logs an analytics count whenever that total is at or above AdStateStore's errorMax.
 * invoke and invokeSuspend hold the same steps, and create builds a new job with the same
 * repository, type and delta.
 */
package app.ads;

import android.util.SparseArray;

import app.analysis.AnalyticsLogger;
import app.datasource.AdStateStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: AdsRepository.kt */
@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$increaseFailCount$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class IncreaseFailCountJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdsRepository this$0;
    public final int $type;
    public final int $delta;

    public IncreaseFailCountJob(AdsRepository adsRepository, int type, int delta, Continuation<? super IncreaseFailCountJob> completion) {
        super(2, (Continuation) completion);
        this.this$0 = adsRepository;
        this.$type = type;
        this.$delta = delta;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new IncreaseFailCountJob(this.this$0, this.$type, this.$delta, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        AdsRepository adsRepository = this.this$0;
        int type = this.$type;
        int delta = this.$delta;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        SparseArray<Integer> failCounts = adsRepository.failCounts;
        Integer count = failCounts.get(type);
        // A type with no entry starts at 0, so its first call stores delta itself.
        int current = count == null ? 0 : count.intValue();
        failCounts.put(type, new Integer(current + delta));
        Object updated = adsRepository.failCounts.get(type);
        e0.v.c.j.d(updated, "failCounts.get(type)");
        // The check uses the value read back from the SparseArray. For example, count 2 with delta
        // 1 and errorMax 3 stores 3 and logs; a later call storing 4 logs again, because the test
        // is at-or-above rather than a crossing.
        if (((Number) updated).intValue() >= AdStateStore.INSTANCE.getErrorMax()) {
            AnalyticsLogger.INSTANCE.logCount("ads_reach_fail_max");
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        SparseArray<Integer> failCounts = this.this$0.failCounts;
        int type = this.$type;
        Integer count = failCounts.get(type);
        // A negative delta lowers the count in the same way.
        int updatedCount = (count == null ? 0 : count.intValue()) + this.$delta;
        failCounts.put(type, new Integer(updatedCount));
        Object updated = this.this$0.failCounts.get(this.$type);
        e0.v.c.j.d(updated, "failCounts.get(type)");
        if (((Number) updated).intValue() >= AdStateStore.INSTANCE.getErrorMax()) {
            AnalyticsLogger.INSTANCE.logCount("ads_reach_fail_max");
        }
        return Unit.INSTANCE;
    }
}
