package app.ads.fragment;

import com.miderex.lightsail.location.model.CityWithOneServerVo;

/**
 * Function reference to FreeServersFragment.onItemClick. j casts its argument to
 * CityWithOneServerVo and returns e0.o.a after the call.
 */
public final class ItemClickFunction3 extends e0.v.c.i implements e0.v.b.l {
    public ItemClickFunction3(FreeServersFragment freeServersFragment) {
        super(1, freeServersFragment, FreeServersFragment.class, "onItemClick", "onItemClick(Lcom/miderex/lightsail/location/model/CityWithOneServerVo;)V", 0);
    }

    @Override
    public Object j(Object obj) {
        CityWithOneServerVo cityWithOneServerVo = (CityWithOneServerVo) obj;
        FreeServersFragment.onItemClick((FreeServersFragment) this.b_3, cityWithOneServerVo);
        return e0.o.a;
    }
}
