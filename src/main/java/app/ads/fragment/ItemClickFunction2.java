package app.ads.fragment;

import com.miderex.lightsail.location.model.CityWithOneServerVo;

/**
 * Wraps FreeServersFragment.onItemClick as a one-argument function. The argument must be a
 * CityWithOneServerVo, or the cast throws.
 */
public final class ItemClickFunction2 extends e0.v.c.i implements e0.v.b.l {
    public ItemClickFunction2(FreeServersFragment freeServersFragment) {
        super(1, freeServersFragment, FreeServersFragment.class, "onItemClick", "onItemClick(Lcom/miderex/lightsail/location/model/CityWithOneServerVo;)V", 0);
    }

    @Override
    public Object j(Object obj) {
        CityWithOneServerVo cityWithOneServerVo = (CityWithOneServerVo) obj;
        FreeServersFragment.onItemClick((FreeServersFragment) this.b_3, cityWithOneServerVo);
        return e0.o.a;
    }
}
