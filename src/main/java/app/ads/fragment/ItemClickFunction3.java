/*
 * Function1 wrapper that forwards a selected city to FreeServersFragment.onItemClick and behaves
 * the same as ItemClickFunction and ItemClickFunction2. The fragment passed to the constructor is
 * the receiver that gets each call.
 */
package app.ads.fragment;

import com.miderex.lightsail.location.model.CityWithOneServerVo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to FreeServersFragment.onItemClick. invoke casts its argument to
 * CityWithOneServerVo and returns Unit.INSTANCE after the call.
 */
public final class ItemClickFunction3 extends FunctionReferenceImpl implements Function1 {
    public ItemClickFunction3(FreeServersFragment freeServersFragment) {
        // The arity 1, the name and the JVM signature string identify onItemClick as the
        // referenced method.
        super(1, freeServersFragment, FreeServersFragment.class, "onItemClick", "onItemClick(Lcom/miderex/lightsail/location/model/CityWithOneServerVo;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        CityWithOneServerVo cityWithOneServerVo = (CityWithOneServerVo) obj;
        FreeServersFragment.onItemClick((FreeServersFragment) this.receiver, cityWithOneServerVo);
        return Unit.INSTANCE;
    }
}
