/*
 * Adapts FreeServersFragment.onItemClick to a Kotlin Function1 so that CityListAdapter can report
 * row clicks. onViewCreated passes it when it builds the adapter from cached servers.
 */
package app.ads.fragment;

import com.miderex.lightsail.location.model.CityWithOneServerVo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ItemClickFunction extends FunctionReferenceImpl implements Function1 {
    public ItemClickFunction(FreeServersFragment freeServersFragment) {
        super(1, freeServersFragment, FreeServersFragment.class, "onItemClick", "onItemClick(Lcom/miderex/lightsail/location/model/CityWithOneServerVo;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a CityWithOneServerVo fails at this cast.
        CityWithOneServerVo cityWithOneServerVo = (CityWithOneServerVo) obj;
        FreeServersFragment.onItemClick((FreeServersFragment) this.receiver, cityWithOneServerVo);
        return Unit.INSTANCE;
    }
}
