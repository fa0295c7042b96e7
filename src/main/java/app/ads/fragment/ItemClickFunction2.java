/*
 * Forwards a clicked city to FreeServersFragment.onItemClick, just as ItemClickFunction does,
 * wrapped as a Function1. ServersObserver passes this one when it builds the adapter from the view
 * model's servers.
 */
package app.ads.fragment;

import com.miderex.lightsail.location.model.CityWithOneServerVo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ItemClickFunction2 extends FunctionReferenceImpl implements Function1 {
    public ItemClickFunction2(FreeServersFragment freeServersFragment) {
        super(1, freeServersFragment, FreeServersFragment.class, "onItemClick", "onItemClick(Lcom/miderex/lightsail/location/model/CityWithOneServerVo;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        CityWithOneServerVo cityWithOneServerVo = (CityWithOneServerVo) obj;
        FreeServersFragment.onItemClick((FreeServersFragment) this.receiver, cityWithOneServerVo);
        // Returns Unit.INSTANCE because Function1 must return an object.
        return Unit.INSTANCE;
    }
}
