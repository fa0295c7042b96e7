/*
 * Continuation object for a suspending call on CityListAdapter.CityViewHolder: L$0 to L$2 and
 * label hold the suspended call's saved values and resume point. On resumption invokeSuspend
 * stores the result, marks label with the sign bit and calls updatePingState(0, this) again,
 * passing itself as the continuation.
 */
package app.location.adapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.location.ui.adapter.FreeServersAdapter$SelectCityViewHolder", f = "FreeServersAdapter.kt", l = {436, 486, 506}, m = "bind")
public final class SelectCityBindContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final CityListAdapter.CityViewHolder this$0;

    public SelectCityBindContinuation(CityListAdapter.CityViewHolder cityViewHolder, Continuation<? super SelectCityBindContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = cityViewHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updatePingState(0, this);
    }
}
