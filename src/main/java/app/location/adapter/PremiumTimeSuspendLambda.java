/*
 * Coroutine body that refreshes a city row's premium badge from a premium time value. It picks the
 * server or free premium drawable by whether the time is positive, loads it into leftIcon through
 * CoroutineUtils.getRequestManager, and makes freeAdIcon visible. The holder's premiumIcon field
 * caches the applied drawable so repeated runs with the same state do no work.
 */
package app.location.adapter;

import app.ads.CoroutineUtils;

import com.miderex.lightsail.location.model.CityWithOneServerVo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import lightsail.vpn.free.proxy.unblock.R;

@DebugMetadata(c = "com.miderex.lightsail.location.ui.adapter.FreeServersAdapter$SelectCityViewHolder$onPremiumTimeChanged$1", f = "FreeServersAdapter.kt", l = {}, m = "invokeSuspend")
public final class PremiumTimeSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CityListAdapter.CityViewHolder holder;
    public final long premiumTime;


    public PremiumTimeSuspendLambda(CityListAdapter.CityViewHolder holder, long premiumTime, Continuation<? super PremiumTimeSuspendLambda> completion) {
        super(2, (Continuation) completion);
        this.holder = holder;
        this.premiumTime = premiumTime;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PremiumTimeSuspendLambda(this.holder, this.premiumTime, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((PremiumTimeSuspendLambda) (Continuation) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The holder is held strongly and its city is read when the body runs, not when it was
        // created.
        CityWithOneServerVo city = this.holder.city;
        // Only a missing or premium city gets the premium badge refreshed
        if (city == null || city.isPremium()) {
            // Any positive time selects ic_premium_server and zero or a negative time selects
            // ic_premium_free; e.g. 0 then 90 swaps the icon, while 90 then 30 keeps it and
            // returns early below.
            int i = this.premiumTime > 0 ? R.drawable.ic_premium_server : R.drawable.ic_premium_free;
            CityListAdapter.CityViewHolder viewHolder = this.holder;
            // premiumIcon remembers the last drawable applied. An unchanged state returns here
            // without reloading the image or touching freeAdIcon.
            if (i == viewHolder.premiumIcon) {
                return Unit.INSTANCE;
            }
            viewHolder.premiumIcon = i;
            CoroutineUtils.getRequestManager(this.holder.leftIcon).load(new Integer(i)).into(this.holder.leftIcon);
            // Visibility 0 is View.VISIBLE.
            this.holder.freeAdIcon.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
