/*
 * Holds the suspended state of CityListAdapter.buildCityList between resumptions: two saved object
 * slots, the resumed result and the label. invokeSuspend stores the resumed value and calls
 * buildCityList(null, this) again, so the method receives this object back as its continuation.
 */
package app.location.adapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for CityListAdapter.buildCityList
@DebugMetadata(c = "com.miderex.lightsail.location.ui.adapter.FreeServersAdapter", f = "FreeServersAdapter.kt", l = 187, m = "getCitiesWithTitles")
public final class CitiesWithTitlesContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final CityListAdapter this$0;

    public CitiesWithTitlesContinuation(CityListAdapter adapter, Continuation<? super CitiesWithTitlesContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = adapter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR with Integer.MIN_VALUE sets only bit 31 and keeps the low bits, so label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildCityList(null, this);
    }
}
