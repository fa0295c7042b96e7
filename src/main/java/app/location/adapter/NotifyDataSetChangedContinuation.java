/*
 * Holds the suspended state of CityListAdapter.updateList between resumptions: one saved object
 * slot, the resumed result and the label. invokeSuspend stores the resumed value and calls
 * updateList(null, this) again, so the method receives this object back as its continuation.
 */
package app.location.adapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for CityListAdapter.updateList
@DebugMetadata(c = "com.miderex.lightsail.location.ui.adapter.FreeServersAdapter", f = "FreeServersAdapter.kt", l = 257, m = "notifyDataSetChanged")
public final class NotifyDataSetChangedContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final CityListAdapter this$0;

    public NotifyDataSetChangedContinuation(CityListAdapter adapter, Continuation<? super NotifyDataSetChangedContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = adapter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR with Integer.MIN_VALUE sets only bit 31 and keeps the low bits, so label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateList(null, this);
    }
}
