package app.ads.fragment;

import com.miderex.lightsail.location.model.CityWithOneServerVo;

/**
 * One-argument function that forwards to FreeServersFragment.onItemClick. An argument that is not
 * a CityWithOneServerVo fails the cast.
 */
public final class ItemClickFunction extends e0.v.c.i implements e0.v.b.l {
    public ItemClickFunction(FreeServersFragment freeServersFragment) {
        super(1, freeServersFragment, FreeServersFragment.class, "onItemClick", "onItemClick(Lcom/miderex/lightsail/location/model/CityWithOneServerVo;)V", 0);
    }

    @Override
    public Object j(Object obj) {
        CityWithOneServerVo cityWithOneServerVo = (CityWithOneServerVo) obj;
        FreeServersFragment.onItemClick((FreeServersFragment) this.b_3, cityWithOneServerVo);
        return e0.o.a;
    }
}
