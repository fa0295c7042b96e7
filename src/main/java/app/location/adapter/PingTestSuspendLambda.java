/*
 * Coroutine body that delivers one ping result to a city row. It keeps only a weak reference to
 * the view holder, so a pending result does not keep the holder reachable, and when run it calls
 * showPing with the city and the value stored in position.
 */
package app.location.adapter;

import app.ads.CoroutineUtils;

import com.miderex.lightsail.location.model.CityWithOneServerVo;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.location.ui.adapter.FreeServersAdapter$TestPing$run$1$1", f = "FreeServersAdapter.kt", l = {}, m = "invokeSuspend")
public final class PingTestSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeakReference<CityListAdapter.CityViewHolder> holderRef;
    public final int position;
    public final CityWithOneServerVo vo;

    public PingTestSuspendLambda(WeakReference<CityListAdapter.CityViewHolder> weakReference, CityWithOneServerVo cityWithOneServerVo, int i, Continuation<? super PingTestSuspendLambda> completion) {
        super(2, (Continuation) completion);
        this.holderRef = weakReference;
        this.vo = cityWithOneServerVo;
        this.position = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // create copies all three fields into the new instance; the first argument is not used.
        return (Continuation<Unit>) (Continuation) new PingTestSuspendLambda(this.holderRef, this.vo, this.position, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((PingTestSuspendLambda) (Continuation) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CityListAdapter.CityViewHolder viewHolder = this.holderRef.get();
        // A cleared reference means the holder has been collected, and the result is dropped. For
        // example a position of 1350 is shown as 1000, while 240 passes through unchanged.
        if (viewHolder != null) {
            // The shown value is capped at 1000
            viewHolder.showPing(this.vo, this.position > 1000 ? 1000 : this.position);
        }
        return Unit.INSTANCE;
    }
}
