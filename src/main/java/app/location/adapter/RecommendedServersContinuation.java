/*
 * Holds the suspended state of CityListAdapter.buildRecommendedList between resumptions: one saved
 * object slot, the resumed result and the label. invokeSuspend stores the resumed value and calls
 * buildRecommendedList(null, this), so the method receives this object back as its continuation.
 */
package app.location.adapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for CityListAdapter.buildRecommendedList
@DebugMetadata(c = "com.miderex.lightsail.location.ui.adapter.FreeServersAdapter", f = "FreeServersAdapter.kt", l = 136, m = "getRecommendedServers")
public final class RecommendedServersContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final CityListAdapter this$0;

    public RecommendedServersContinuation(CityListAdapter adapter, Continuation<? super RecommendedServersContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = adapter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR with Integer.MIN_VALUE sets only bit 31 and keeps the low bits, so label 0 becomes
        // 0x80000000.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildRecommendedList(null, this);
    }
}
